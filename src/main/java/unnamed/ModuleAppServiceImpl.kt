package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/app/IModuleAppService")
class ModuleAppServiceImpl : TextProvider {

    override fun getTitle(): String {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        return "a1b2c3d4e5"
    }

    override fun getSubtitle(): String {
        if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) System.out.println("code to eat roast chicken")
        return "166009"
    }

    override fun getDescription(): String {
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) System.out.println("i am a java")
        return "me.n.recycle.W"
    }

    override fun init(context: Context?) {
    }

    override fun isVisible(): Boolean {
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc")
        return true
    }
}
