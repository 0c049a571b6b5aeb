/*
 * Names the article categories, each pairing its own name as the type string with a number.
 */
package com.valretix.common.api;

// Bulletin:告示,Activity:活动,Policy:政策,CompanyIntroduction:入驻须知,Recruitment:招聘
public enum ArticleType {
    Bulletin("Bulletin", 0),
    Activity("Activity", 1),
    Policy("Policy", 2),
    CompanyIntroduction("CompanyIntroduction", 3),
    Recruitment("Recruitment", 4),
    /**
     * Numbers run 0 to 4, then jump to 11 here.
     */
    AppBanner("AppBanner", 11);

    public final String type;
    public int number;

    private ArticleType(String type, int number) {
        this.type = type;
        this.number = number;
    }
}
