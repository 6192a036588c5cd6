// Stand-in for Pangle's ad SDK (com.bytedance.sdk.openadsdk): it never fills an ad.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private String codeId;

    AdSlot() {
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot adSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            adSlot.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return adSlot;
        }
    }
}
