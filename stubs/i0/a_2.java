// Stand-in for i0.a_2, an obfuscated privacy switch of a third-party SDK that no registry serves (g: privacy
// consent, f: IP collection); the SDK is absent, so there is nothing to switch.
package i0;

public class a_2 {
    public static void g(boolean agree) {
    }

    public static void f(boolean enable) {
    }
}
