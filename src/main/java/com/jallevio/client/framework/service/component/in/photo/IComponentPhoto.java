/*
 * Declares the photo component's entry points: opening the photo page with an object map, and
 * opening the camera with a request code.
 */
package com.jallevio.client.framework.service.component.in.photo;

import android.app.Activity;
import android.content.Context;

import com.jallevio.client.framework.service.component.IComponent;

import java.util.Map;

public interface IComponentPhoto extends IComponent {
	
	void toPhotoPage(Context activity, Map<String, Object> param);
	
	void openCamera(Activity activity, Map<String, String> param, int rCode);
    

}
