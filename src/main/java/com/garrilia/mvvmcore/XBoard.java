/*
 * Keeps, for each screen object, the model it uses. There is one model instance per model class,
 * shared by every screen that asks for that class. fetch finds the model class from the screen's
 * generic superclass chain by reflection, creates it with its no-argument constructor when first
 * needed, and records the screen by identity. abandon drops a screen and forgets the shared model
 * once no screen holds it, so the next fetch builds a fresh one. request and cancelRequest pass
 * straight on to XController.
 */
package com.garrilia.mvvmcore;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The panel every screen talks to: it hands each owner its model and passes requests on to
 * XController. Owners of one model class share one instance until the last of them abandons it.
 */
public class XBoard {
    private static final XBoard INSTANCE = new XBoard();

    /**
     * Keyed by identity, so two screens that are equal() still get separate entries.
     */
    private final Map<XWinUnit, XModel> mOwners = new IdentityHashMap<>();
    private final Map<Class, XModel> mShared = new HashMap<>();

    private XBoard() {
    }

    public static XBoard instance() {
        return INSTANCE;
    }

    public synchronized XModel fetch(XWinUnit owner) {
        XModel model = mOwners.get(owner);
        // A screen that asks again gets the same model without another reflective lookup.
        if (model != null) return model;
        Class cls = modelClass(owner.getClass());
        model = mShared.get(cls);
        if (model == null) {
            try {
                // The model class needs an accessible no-argument constructor; otherwise fetch
                // fails with IllegalStateException.
                model = (XModel) cls.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("no model for " + owner.getClass().getName(), e);
            }
            mShared.put(cls, model);
        }
        mOwners.put(owner, model);
        return model;
    }

    public synchronized void abandon(XWinUnit owner) {
        XModel model = mOwners.remove(owner);
        // The model stays shared while any other owner still holds it. values().remove drops the
        // class entry whose value is this model.
        if (model != null && !mOwners.containsValue(model))
            mShared.values().remove(model);
    }

    public void cancelRequest(XModel model, String namespace) {
        XController.cancel(model, namespace);
    }

    public void request(XModel model, Map<String, ?> params, String namespace) {
        XController.request(model, params, namespace);
    }

    /**
     * The class bound to XViewport's type variable along the owner's superclasses, or that
     * variable's bound where a raw subclass leaves it open.
     */
    static Class modelClass(Class ownerCls) {
        Map<TypeVariable, Type> bound = new HashMap<>();
        Type found = null;
        // Walks up from the owner's class and stops at the first level that parameterizes
        // XViewport or XWinUnit.
        for (Class c = ownerCls; c != null && found == null; c = c.getSuperclass()) {
            Type sup = c.getGenericSuperclass();
            for (Type t : withInterfaces(sup, c)) {
                if (!(t instanceof ParameterizedType)) continue;
                ParameterizedType pt = (ParameterizedType) t;
                Class raw = (Class) pt.getRawType();
                TypeVariable[] vars = raw.getTypeParameters();
                Type[] actual = pt.getActualTypeArguments();
                // A type argument that is itself a variable already bound lower in the chain is
                // replaced by that binding. Example: Screen extends Base<MyModel> and Base<M>
                // extends XViewport<M>; this binds Base's M to MyModel first, then XViewport's
                // variable to MyModel.
                for (int i = 0; i < vars.length; i++)
                    bound.put(vars[i], actual[i] instanceof TypeVariable && bound.containsKey(actual[i])
                            ? bound.get(actual[i]) : actual[i]);
                if (XViewport.class.equals(raw) || XWinUnit.class.equals(raw)) found = bound.get(vars[0]);
            }
        }
        // If no parameterized XViewport or XWinUnit is found in the chain, this falls back to
        // XWinUnit's own type variable and resolves it by its bound.
        if (found == null) found = XWinUnit.class.getTypeParameters()[0];
        while (found instanceof TypeVariable) {
            Type next = bound.get(found);
            // Follows one variable to the next, and takes the declared upper bound when nothing
            // binds it. The next != found check stops a variable mapped to itself from looping
            // forever.
            found = next != null && next != found ? next : ((TypeVariable) found).getBounds()[0];
        }
        // A model written as Foo<Bar> becomes the class Foo.
        if (found instanceof ParameterizedType) found = ((ParameterizedType) found).getRawType();
        return (Class) found;
    }

    private static Type[] withInterfaces(Type sup, Class c) {
        Type[] ifs = c.getGenericInterfaces();
        Type[] all = new Type[ifs.length + 1];
        System.arraycopy(ifs, 0, all, 0, ifs.length);
        // The superclass goes last, after the interfaces. It is null at the top of the chain, and
        // the instanceof check in the caller skips it.
        all[ifs.length] = sup;
        return all;
    }
}
