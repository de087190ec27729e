/*
 * Holds the reward shown after a red-packet ad; every field is fixed at construction.
 */
package unnamed;

/**
 * Reward shown after a red-packet ad: title, subtitle, description and amount.
 */
public class RedPackageInfo {
    private final String title;
    private final String subTitle;
    private final String desc;
    /**
     * Typed as Object, so the amount may be a number or text and callers must convert it.
     */
    private final Object amount;

    public RedPackageInfo(String title, String subTitle, String desc, Object amount) {
        this.title = title;
        this.subTitle = subTitle;
        this.desc = desc;
        this.amount = amount;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getDesc() {
        return desc;
    }

    public Object getAmount() {
        return amount;
    }
}
