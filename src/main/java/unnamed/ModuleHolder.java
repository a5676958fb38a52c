package unnamed;

public final class ModuleHolder {
    /**
     * Created once when the class loads and shared by every user.
     */
    public static final DefaultOptions instance = new DefaultOptions();
}
