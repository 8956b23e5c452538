package com.xm.ark.adcore.ad.loader;

import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** AdBackend for tests of other packages. */
public final class AdBackendAccess {
    private final AdBackend backend = new AdBackend();
    public final Map<String, String> answers = backend.answers;

    public AdBackendAccess() throws IOException {
    }

    public void startSdk(String globalConfig) {
        backend.startSdk(globalConfig);
    }

    public int hits(String path) {
        return backend.hits(path);
    }

    public void await(BooleanSupplier condition) {
        AdBackend.await(condition);
    }

    public void stop() {
        backend.stop();
    }
}
