// Stand-in for the ad SDK's loading strategies of a LoaderState (com.xm.ark.adcore.ad.loader.LoaderStrategy
// and its three kinds). Nothing is asked of them beyond which state they belong to.
package com.xm.ark.adcore.ad.loader;

public interface LoaderStrategy {
}

class AutoLoaderStrategy implements LoaderStrategy {
    final LoaderState state;

    AutoLoaderStrategy(LoaderState state) {
        this.state = state;
    }
}

class BidLoaderStrategy implements LoaderStrategy {
    final LoaderState state;

    BidLoaderStrategy(LoaderState state) {
        this.state = state;
    }
}

class DefaultLoaderStrategy implements LoaderStrategy {
    final LoaderState state;

    DefaultLoaderStrategy(LoaderState state) {
        this.state = state;
    }
}
