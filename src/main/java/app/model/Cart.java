/*
 * Holds a type, label and active flag, built by two factories: one sets type and label, the other
 * only marks the cart active.
 */
package app.model;

public class Cart {
    public boolean active;

    public int type;

    public String label;

    public static Cart create(int type, String label) {
        Cart nav = new Cart();
        nav.type = type;
        nav.label = label;
        return nav;
    }

    public static Cart createActive() {
        Cart nav = new Cart();
        nav.active = true;
        return nav;
    }

    public boolean getActive() {
        return active;
    }
}
