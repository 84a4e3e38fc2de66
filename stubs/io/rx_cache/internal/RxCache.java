// Stand-in for io.rx_cache.internal.RxCache of RxCache (not served by Maven Central).
package io.rx_cache.internal;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import io.victoralbertos.jolyglot.GsonSpeaker;

public class RxCache {

    /**
     * Builds the providers interface. Its only user declares no provider methods, so the stand-in
     * implements none: a provider method called on it throws.
     */
    public static class Builder {

        public Builder useExpiredDataIfLoaderNotAvailable(boolean use) {
            return this;
        }

        public Builder persistence(File cacheDirectory, GsonSpeaker speaker) {
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T> T using(Class<T> providers) {
            return (T) Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(this, args);
                    }
                    throw new UnsupportedOperationException(method.getName());
                }
            });
        }
    }
}
