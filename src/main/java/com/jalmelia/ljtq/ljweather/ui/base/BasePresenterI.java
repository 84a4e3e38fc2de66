/*
 * Teardown contract for presenters, which BasePresenter fulfils by disposing subscriptions and
 * releasing its view.
 */
package com.jalmelia.ljtq.ljweather.ui.base;

public interface BasePresenterI {
    void unsubcrible();
}
