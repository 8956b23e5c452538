package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/IModuleAppService")
class ModuleAppServiceImpl : TextProvider {

    override fun getTitle(): String {
        return "a1b2c3d4e5"
    }

    override fun getSubtitle(): String {
        return "166009"
    }

    override fun getDescription(): String {
        return "me.n.recycle.W"
    }

    override fun init(context: Context?) {
    }

    override fun isVisible(): Boolean {
        return true
    }
}
