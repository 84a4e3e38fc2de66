/*
 * Singleton IAbstractManager whose factory builds a LocationUpdater from a context and an API key,
 * exposed as ILocationHolder.
 */
package xyz.calretra.common.v2.location;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

public class LocationManager extends IAbstractManager<ILocationHolder> {

    public static class InstanceHolder{
        private static LocationManager instance = new LocationManager();

        private InstanceHolder(){}
    }

    public static LocationManager getInstance(){
        return LocationManager.InstanceHolder.instance;
    }

    @Override
    public ILocationHolder createNewImpl(Context context, String apiKey) {
        // Each call builds a new LocationUpdater.
        return new LocationUpdater(context, apiKey);
    }

    private LocationManager() {
        // Any construction after the holder's field is set throws.
        if(InstanceHolder.instance != null){
            throw new RuntimeException("Singleton ...");
        }
    }
}
