package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

public interface ThreadPoolFactory {

    @NonNull
    PushResult create(@NonNull Context context, @NonNull RequestParams params);
}
