// Stand-in for the activation SDK's listener type.
package com.nd.dianjin.listener;

public interface AppActivatedListener {
	void onAppActivatedResponse(int code);
}
