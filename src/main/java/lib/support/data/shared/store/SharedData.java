package lib.support.data.shared.store;

/**
 * Data shared by the habit screens; the main screen declares one and does not use it yet.
 */
public class SharedData {
}
