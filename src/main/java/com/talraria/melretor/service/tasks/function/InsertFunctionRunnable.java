/*
 * Inserts one Function into the local database when run, logging its name first. Because the log
 * line calls getName outside the try, a null function throws from run, while DAO errors are only
 * printed.
 */
package com.talraria.melretor.service.tasks.function;

import android.util.Log;

import com.talraria.melretor.room.dao.FunctionDAO;
import com.talraria.melretor.room.entity.Function;

/**
 * Uma task para inserir uma Function no banco.
 */
public class InsertFunctionRunnable implements Runnable {

	public FunctionDAO functionDao;
	public Function function;
	/** TAG para o logcat **/
	public String TAG = getClass().getName();

	public InsertFunctionRunnable(FunctionDAO functionDao, Function function) {
		this.functionDao = functionDao;
		this.function = function;
	}

	@Override
	public void run() {
		Log.i(TAG, "Inserindo function " + function.getName() + " no banco!");
		try {
			functionDao.insert(function);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
