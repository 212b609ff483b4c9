package com.talraria.melretor.glide;

import com.bumptech.glide.module.AppGlideModule;

/**
 * The application's AppGlideModule.
 * It is used to configure the Glide library.
 */
public final class MyAppGlideModule extends AppGlideModule
{
	/**
	 * There are no overrides, so Glide keeps its default configuration.
	 */
	public MyAppGlideModule()
	{
		super();
	}
}
