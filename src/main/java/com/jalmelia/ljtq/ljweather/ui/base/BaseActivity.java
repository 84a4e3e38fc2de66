package com.jalmelia.ljtq.ljweather.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.InvocationTargetException;

import butterknife.Unbinder;

/**
 * Base of the MVP screens. onCreate sets the layout from getLayoutId, binds the views through the
 * screen's X_ViewBinding class, then calls getPresenter, initView and initData in that order. The
 * subclass attaches the presenter itself; onDestroy releases it and the bindings.
 */
public abstract class BaseActivity<P extends BasePresenter, D> extends AppCompatActivity implements BaseViewI<D> {
    protected Context context;
    protected P mPresenter;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayoutId());
        unbinder = bind(this, getWindow().getDecorView());
        mPresenter = getPresenter();
        initView();
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    /**
     * Screens without a presenter keep this null.
     */
    protected P getPresenter() {
        return null;
    }

    protected void initView() {
    }

    /**
     * Screens that size their own content around the soft keyboard and navigation bar (the
     * publish screens, with SoftKeyBoardLayout) answer false; this base adds nothing of its own.
     */
    public boolean enableNavigationBarWorkaround() {
        return true;
    }

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.unsubcrible();
        }
    }

    /**
     * Runs the checked-in X_ViewBinding of the target's class, or of its nearest superclass that
     * has one, with its (target, View) constructor. A class without any binding gets none.
     */
    static Unbinder bind(Object target, View source) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            Class<?> binding;
            try {
                binding = Class.forName(c.getName() + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (Unbinder) binding.getConstructor(c, View.class).newInstance(target, source);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                throw new RuntimeException("Unable to bind views for " + c.getName(), cause);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to bind views for " + c.getName(), e);
            }
        }
        return Unbinder.EMPTY;
    }

    @Override
    public void showContentView() {
    }

    @Override
    public void showNetErrorView() {
    }

    @Override
    public void showEmptyView(String msg) {
    }

    @Override
    public void showCommentEmptyView() {
    }

    @Override
    public void showRetryView() {
    }

    @Override
    public void permissionPass(String permission) {
    }

    @Override
    public void permissionDenied(String permission) {
    }

    @Override
    public void showDiyView(int type, String msg) {
    }
}
