package com.obraren.tool.core.bus;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A live data without sticky replay: an observer sees only the values set after it started
 * observing, not the one set before.
 */
public class ProtectedUnPeekLiveData<T> extends MutableLiveData<T> {

    private final AtomicInteger version = new AtomicInteger();

    @Override
    public void setValue(T value) {
        // The version must rise before dispatch, so observers added earlier pass their check.
        version.incrementAndGet();
        super.setValue(value);
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, unpeek(observer));
    }

    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(unpeek(observer));
    }

    private Observer<T> unpeek(final Observer<? super T> observer) {
        // This is the version at subscription; later values raise it.
        final int start = version.get();
        return value -> {
            // A value set before observe() is replayed on start but dropped here, since the
            // version has not moved.
            if (version.get() > start) {
                observer.onChanged(value);
            }
        };
    }
}
