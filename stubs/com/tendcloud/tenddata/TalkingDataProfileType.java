// Stand-in for the TalkingData SDK's profile types.
package com.tendcloud.tenddata;

/**
 * Only ANONYMOUS exists in this stub, while TalkingData's enum has further account types.
 */
public enum TalkingDataProfileType {
    ANONYMOUS
}
