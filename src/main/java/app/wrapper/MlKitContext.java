/*
 * Holds one process-wide instance that initialize must create before getInstance or get are used;
 * both entry points synchronize on lock. initialize discovers component registrars for the
 * context, adds the context and the instance itself as components, and starts the resulting d5.i_2
 * with K0. get resolves a class through that container, and it is checked against the instance no
 * longer being the current one.
 */
package app.wrapper;

import android.content.Context;

import i.t0_2;

import java.util.ArrayList;

public final class MlKitContext {

    public static final Object lock;
    public d5.i_2 components;
    public static MlKitContext instance;

    static {
        lock = new Object();
    }

    public static MlKitContext getInstance() {
        synchronized (lock) {
            n3.a_2.h("MlKitContext has not been initialized", instance != null);
            final MlKitContext current = MlKitContext.instance;
            n3.a_2.f((Object) current);
            return current;
        }
    }

    public static MlKitContext initialize(Context context) {

        synchronized (lock) {
            n3.a_2.h("MlKitContext is already initialized", instance == null);
            MlKitContext created = new MlKitContext();
            instance = created;

            // Registers the application context when there is one, and otherwise the context
            // passed in.
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                context = applicationContext;
            }
            ArrayList registrars = new d5.c_2(context, new t0_2(null)).a();
            ArrayList registrarList = new ArrayList<>();
            ArrayList componentList = new ArrayList<>();
            registrarList.addAll(registrars);
            componentList.add(d5.b_2.b(context, Context.class));
            componentList.add(d5.b_2.b(created, MlKitContext.class));
            (created.components = new d5.i_2(registrarList, componentList)).K0();
            return instance;
        }
    }

    public final Object get(final Class clazz) {
        n3.a_2.h("MlKitContext has been deleted", MlKitContext.instance == this);
        n3.a_2.f(this.components);
        return this.components.k(clazz);
    }

    public final Context getApplicationContext() {
        return (Context) this.get(Context.class);
    }
}
