/*
 * Deletes one Function, looked up by name, from the local database when run. The lookup comes
 * first because the DAO delete takes the entity. If no row matches, nothing is deleted, and DAO
 * errors are only printed.
 */
package com.talraria.melretor.service.tasks.function;

import android.util.Log;

import com.talraria.melretor.room.dao.FunctionDAO;
import com.talraria.melretor.room.entity.Function;

/**
 * Uma task para deletar uma Function no banco.
 */
public class DeleteFunctionRunnable implements Runnable {

	public FunctionDAO functionDao;
	public String functionName;
	/** TAG para o logcat **/
	public String TAG = getClass().getName();

	public DeleteFunctionRunnable(FunctionDAO functionDao, String functionName) {
		this.functionDao = functionDao;
		this.functionName = functionName;
	}

	@Override
	public void run() {
		Log.i(TAG, "Deletando function " + functionName + " no banco!");
		try {
			Function function = functionDao.getFunction(functionName);
			if (function != null) {
				functionDao.delete(function);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
