/*
 * ARouter provider contract that supplies three BaseFragment pages, opens a page by index, and
 * against a Context shows or hides pages and resets listeners, with one boolean reminder flag.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.quavafen.stepaward.base.fragment.BaseFragment

interface FragmentProvider : IProvider {

    /**
     * 跳转到[index]对应的fragment
     */
    fun openPage(activity: Context, index: Int)

    /**
     * 获取首页fragment
     */
    fun getHomeFragment(): BaseFragment

    /**
     * 获取专区fragment
     */
    fun getMainFragment(): BaseFragment

    /**
     * 获取我的fragment
     */
    fun getMineFragment(): BaseFragment

    fun showPage(activity: Context, isShow: Boolean)

    /**
     * 删除监听
     */
    fun reset(activity: Context)

    /**
     * 设置消息提醒
     */
    fun setFlag(flag: Boolean)
}
