/*
 * ARouter provider contract for title, subtitle and description strings plus a visibility flag.
 */
package unnamed

import com.alibaba.android.arouter.facade.template.IProvider

interface TextProvider : IProvider {

    fun getTitle(): String

    fun getSubtitle(): String

    fun getDescription(): String

    fun isVisible(): Boolean
}
