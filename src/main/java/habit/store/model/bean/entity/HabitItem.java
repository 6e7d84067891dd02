package habit.store.model.bean.entity;

/**
 * One habit: its name, the drawable name of its icon, how many times per frequency, the part of
 * the day it belongs to and the frequency. selected is the picker's state only and is not stored.
 */
public class HabitItem {
    public long id;
    public String name;
    public String iconName;
    public int times;
    public String period;
    public String frequency;
    public boolean selected;

    public void init(String name, String iconName, int times, String period, String frequency) {
        this.name = name;
        this.iconName = iconName;
        this.times = times;
        this.period = period;
        this.frequency = frequency;
    }
}
