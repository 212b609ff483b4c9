/*
 * Inserts a list of Functions into the local database in a single DAO call when run, logging the
 * list size first. The size call sits outside the try, so a null list throws from run; DAO errors
 * are only printed.
 */
package com.talraria.melretor.service.tasks.function;

import android.util.Log;

import com.talraria.melretor.room.dao.FunctionDAO;
import com.talraria.melretor.room.entity.Function;

import java.util.List;

/**
 * Uma task para inserir uma lista de Functions no banco.
 */
public class InsertFunctionsRunnable implements Runnable {

	public FunctionDAO functionDao;
	public List functions;
	/** TAG para o logcat **/
	public String TAG = getClass().getName();

	public InsertFunctionsRunnable(FunctionDAO functionDao, List<Function> functions) {
		this.functionDao = functionDao;
		this.functions = functions;
	}

	@Override
	public void run() {
		Log.i(TAG, "Inserindo " + functions.size() + " cargo(s) no banco!");
		try {
			functionDao.insertFunctions(functions);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
