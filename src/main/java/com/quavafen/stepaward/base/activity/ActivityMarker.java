package com.quavafen.stepaward.base.activity;

/**
 * Marks a view of the MVP presenters (an activity).
 */
public interface ActivityMarker {
}
