// Stand-in for the TalkingData SDK's account profile.
package com.tendcloud.tenddata;

public class TalkingDataProfile {
    private String name;
    private TalkingDataProfileType type;

    public static TalkingDataProfile createProfile() {
        return new TalkingDataProfile();
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(TalkingDataProfileType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "name=" + name + " type=" + type;
    }
}
