package com.quavafen.stepaward.base.view

/**
 * Kind of a file-recovery card.
 */
enum class Type {
    /**
     * The only kind; adding one makes exhaustive when expressions on Type fail to compile until
     * they handle it.
     */
    Normal
}
