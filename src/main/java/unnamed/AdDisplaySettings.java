/*
 * Holds one process-wide on/off flag in a static field that starts false and is shared by the
 * getter and setter.
 */
package unnamed;

public class AdDisplaySettings {
    private static boolean showWithoutInternet = false; // 默认值为 false

    // 获取开关的值
    public static boolean isShowWithoutInternet() {
        return showWithoutInternet;
    }

    // 设置开关的值
    public static void setShowWithoutInternet(boolean value) {
        showWithoutInternet = value;
    }
}
