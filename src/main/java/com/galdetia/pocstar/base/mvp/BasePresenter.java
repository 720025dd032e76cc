package com.galdetia.pocstar.base.mvp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * Base of every presenter. It holds the view and registers itself on EventBus after the owning
 * screen has created it (not in this constructor), so fields set by a subclass constructor are
 * ready before the first (sticky) event arrives.
 */
public abstract class BasePresenter<V extends IView> implements IPresenter {

    protected String TAG = getClass().getSimpleName();

    protected V mRootView;

    public BasePresenter(V rootView) {
        this.mRootView = rootView;
    }

    /**
     * By default a presenter is registered when it declares @Subscribe methods.
     */
    protected boolean useEventBus() {
        return hasSubscribeMethods(getClass());
    }

    @Override
    public void onAttach() {
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onActivityDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Async callbacks check mRootView for null, so they stop touching the dead view.
        mRootView = null;
    }

    /**
     * True when the class or one of its superclasses declares a method annotated with @Subscribe.
     * Framework classes are not searched.
     */
    public static boolean hasSubscribeMethods(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
