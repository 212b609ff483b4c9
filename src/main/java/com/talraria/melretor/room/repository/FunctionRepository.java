/*
 * Stores and reads Function rows through FunctionDAO. Reads check for a missing DAO and return
 * null. Writes skip that check and wrap the DAO call in a try block that prints any exception, so
 * a failed insert, update or delete never reaches the caller.
 */
package com.talraria.melretor.room.repository;

import com.talraria.melretor.room.dao.FunctionDAO;
import com.talraria.melretor.room.entity.Function;

import java.util.List;

public class FunctionRepository {

    /**
     * Public and not final, so other code may replace the DAO after construction.
     */
    public FunctionDAO functionDAO;

    /**
     * Holds the runtime class name, so a subclass gets its own name here.
     */
    public String TAG = getClass().getName();

    public FunctionRepository(FunctionDAO functionDAO) {
        this.functionDAO = functionDAO;
    }

    /**
     * Fetching the row first turns an unknown id into a no-op. With a null DAO the
     * NullPointerException is thrown inside the try and is only printed.
     */
    public void deleteFunction(String functionId) {

        // Log text is built but not emitted
        new StringBuilder().append("Deletando function ").append(functionId).append(" no banco!");
        try {
            Function function = functionDAO.getFunction(functionId);
            if (function != null) {
                functionDAO.delete(function);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the writes, there is no try here, so a DAO exception propagates to the caller.
     */
    public Function getById(String functionId) {
        if (functionDAO != null) {
            return functionDAO.getFunction(functionId);
        } else {
            return null;
        }
    }

    public List<Function> getFunctions() {

        if (functionDAO != null) {
            return functionDAO.getFunctions();
        } else {
            return null;
        }
    }

    /**
     * function.getName() is evaluated before the try, so a null function throws to the caller
     * instead of being printed.
     */
    public void insertFunction(Function function) {

        // Log text is built but not emitted
        new StringBuilder().append("Inserindo function ").append(function.getName()).append(" no banco!");
        try {
            functionDAO.insert(function);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * functions.size() runs outside the try, so a null list throws to the caller; an empty list
     * still reaches the DAO.
     */
    public void insertFunctions(List<Function> functions) {

        // Log text is built but not emitted
        new StringBuilder().append("Inserindo ").append(functions.size()).append(" cargo(s) no banco!");
        try {
            functionDAO.insertFunctions(functions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateFunction(Function function) {

        // Log text is built but not emitted
        new StringBuilder().append("Atualizando function ").append(function.getName()).append(" no banco!");
        try {
            functionDAO.update(function);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
