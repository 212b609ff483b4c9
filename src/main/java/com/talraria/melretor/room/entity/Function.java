package com.talraria.melretor.room.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.talraria.melretor.room.util.Converter;

import java.util.List;

@Entity(tableName = "functions")
@TypeConverters(Converter.class)
public class Function {

    @PrimaryKey
    @NonNull
    public String id;

    public List<String> blocks;
    @NonNull
    public String name;
    @NonNull
    public String networkId;

    public Function(@NonNull String id, List<String> blocks, @NonNull String name, @NonNull String networkId) {
        this.id = id;
        this.blocks = blocks;
        this.name = name;
        this.networkId = networkId;
    }

    public String getId() {
        return id;
    }

    public List<String> getBlockList() {
        return blocks;
    }

    public String getName() {
        return name;
    }

    public void setBlockList(List<String> blocks) {
        this.blocks = blocks;
    }

    public void setName(String name) {
        this.name = name;
    }
}
