// Stand-in for the carrier sign-in service's (callenex one-login) page parameters: which mode the login
// page runs in ("0" sign-in, "1" verify this number) and the carrier (2 Unicom, 3 Telecom, 1 Mobile).
package do_.do_.do_.do_.for_;

public class AuthParams {
    private static final AuthParams INSTANCE = new AuthParams();

    private String model = "0";
    private int type;

    public static AuthParams getInstance() {
        return INSTANCE;
    }

    public void set(String model, int type) {
        this.model = model;
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public int getType() {
        return type;
    }
}
