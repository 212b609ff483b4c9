package com.talraria.melretor.room.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.talraria.melretor.room.entity.Function;

import java.util.List;

@Dao
public interface FunctionDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Function function);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertFunctions(List<Function> functions);

    @Update
    void update(Function function);

    @Delete
    void delete(Function function);

    @Query("SELECT * FROM functions WHERE id = :functionId")
    Function getFunction(String functionId);

    @Query("SELECT * FROM functions")
    List<Function> getFunctions();
}
