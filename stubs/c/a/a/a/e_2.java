package c.a.a.a;

/**
 * Stand-in for the outside library's device gates: a() is the box with the root helper (this
 * machine has none), c() shows the Settings button on the login screen, d() turns the player off.
 */
public final class e_2 {

    private e_2() {
    }

    public static boolean a() {
        return false;
    }

    public static boolean c() {
        return true;
    }

    public static boolean d() {
        return false;
    }
}
