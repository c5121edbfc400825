/* Stand-in for the obdanex SDK (not served by any registry): the block that a run of an applet reached. */
package com.obdanex.sdk.ersdk;

public class ReachBlock {
    private final String blockId;

    public ReachBlock(String blockId) {
        this.blockId = blockId;
    }

    public String getBlockId() {
        return blockId;
    }
}
