package com.melretor.melretorAPI.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a MelreTor function.
 * <p>
 * Functions are entities that contain an id, a name and a block list.
 */
public final class Function extends IFunction.Stub {

    private String id;
    private String name;
    /**
     * Owned copy: the constructor and setter copy in, and the getter exposes the live list.
     * setBlockList(getBlockList()) clears it, because the list is emptied before it is copied.
     */
    private List<String> blockList = new ArrayList<>();

    public Function(String id, String name, List<String> blockList) {
        this.id = id;
        this.name = name;
        this.blockList.addAll(blockList);
    }

    public List<String> getBlockList() {
        return blockList;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setBlockList(List<String> blockList) {
        this.blockList.clear();
        this.blockList.addAll(blockList);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
