package unnamed;

/**
 * Work the main screen starts once it is up; this part of the app gives it none.
 */
public class MainStartTask {

    public static void execute() {
    }
}
