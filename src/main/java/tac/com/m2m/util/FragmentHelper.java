/*
 * Creates fragments reflectively from their class and swaps them into a container view in one
 * committed transaction, with an optional back-stack entry. replaceFragment relies on
 * createInstance, so a fragment that cannot be built through a public no-argument constructor is
 * never shown.
 */
package tac.com.m2m.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.reflect.InvocationTargetException;

public class FragmentHelper {

    /**
     * Returns null without touching the FragmentManager when clazz is null or construction fails,
     * and otherwise returns the new fragment. commit only schedules the transaction, so the
     * fragment may not be attached yet when this returns.
     */
    public static <T extends Fragment> T replaceFragment(FragmentManager fragmentManager,
                                                         int containerID,
                                                         Class<? extends T> clazz,
                                                         boolean addToBackStack) {
        T fragment = null;
        if (clazz == null) return null;
        fragment = createInstance(clazz);
        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerID, fragment);
            if (addToBackStack) {
                // The back-stack entry is named by the fragment's fully qualified class name, so
                // it can later be popped by that name.
                transaction.addToBackStack(fragment.getClass().getName());
            }
            transaction.commit();
        }
        return fragment;
    }

    /**
     * Creates an instance through the class's public no-argument constructor,
     * or returns null if that fails.
     */
    public static <T> T createInstance(Class<? extends T> clazz) {
        T fragment = null;
        try {
            // getConstructor finds only public constructors, so a missing or non-public
            // no-argument constructor ends in NoSuchMethodException and a null result.
            fragment = clazz.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return fragment;
    }
}
