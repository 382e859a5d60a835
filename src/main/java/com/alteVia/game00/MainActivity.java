/*
 * Hosts the game view and an ad banner and manages a Google Play Games connection for sign-in and
 * a leaderboard. The client is built in onCreate, connected in onStart and dropped in onStop. Its
 * callbacks set the DrawView greeting and the name keyboard: locked to the player's display name
 * when connected, unlocked and cleared on failure or sign-out. Through the AdListener and
 * GoogleApiClientListener methods, other code can toggle the banner, trigger sign-in or sign-out,
 * and submit or show scores; sign-in and leaderboard screens report back through onActivityResult.
 */
package com.alteVia.game00;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.example.games.basegameutils.BaseGameUtils;

public class MainActivity extends Activity implements AdListener, GoogleApiClientListener, 
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    GoogleApiClient mGoogleApiClient;
    
    /**
     * Set only by the sign-in button, so the automatic connect in onStart fails quietly while a
     * user-requested one launches the resolution flow.
     */
    private boolean signInClicked = false;
    /**
     * Blocks a second resolution while one is under way; cleared in onActivityResult or when the
     * resolution could not be started.
     */
    private boolean resolvingConnectionFailure = false;
    
    AdView adView;
    DrawView drawView;
    
    /**
     * Request codes that onActivityResult uses to tell the sign-in result from a return from the
     * leaderboard screen.
     */
    private final int RC_SIGN_IN = 9001;
    private final int RC_LEADERBOARD = 5001;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        //initiate the adView
        adView = findViewById(R.id.adView);
        
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR); 
        adView.loadAd(adRequestBuilder.build());


        
        //initiating the GoogleApiClient via builder
        mGoogleApiClient = new GoogleApiClient.Builder(this)
	        .addConnectionCallbacks(this)
	        .addOnConnectionFailedListener(this)
	        .addApi(Games.API).addScope(Games.SCOPE_GAMES)
	        .build();
        
        
        drawView = findViewById(R.id.drawView);
    }



    @Override
    public void showAd() {
    	// Android views may only be changed on the UI thread, so the change is posted there and
    	// callers on any thread can toggle the banner.
    	runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
		        adView.setVisibility(View.VISIBLE);
	        }
	    });
	}
	
	
	
	
	@Override
	public void hideAd() {
		runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
		        adView.setVisibility(View.INVISIBLE);
	        }
	    });
	}
	
	
	

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }



    @Override
    protected void onStop() {
        super.onStop();
        mGoogleApiClient.disconnect();
    }




    
    @Override
    public void onConnected(Bundle bundle) {
    	Player player = Games.Players.getCurrentPlayer(mGoogleApiClient);
        String dName;
        // A missing player still produces a greeting and keyboard text, using a placeholder name.
        if (player == null)
            dName = "????";
        else
            dName = player.getDisplayName();
        
        drawView.setGreeting("Hi, " + dName);
        // Locking leaves only OK active, so the submitted name is the player's display name.
        drawView.lockInputKeyboard();
        drawView.setInputKeyboardInput(dName);
    }




    @Override
    public void onConnectionFailed(ConnectionResult cr) { 
        // Returning here also skips the greeting and keyboard reset below.
        if (resolvingConnectionFailure){
            // Already resolving
            return;
        }
        
        if (signInClicked) {
            signInClicked = false;
            resolvingConnectionFailure = true;
            // If no resolution could be started, the flag is cleared so a later failure can try
            // again.
            if (!BaseGameUtils.resolveConnectionFailure(this, mGoogleApiClient,
                        cr, RC_SIGN_IN, getString(R.string.signin_error))) {
                      resolvingConnectionFailure = false;
            }

        }
        
        
        //set the proper greeting
        drawView.setGreeting(getString(R.string.signed_out_greeting));
        // Runs on every failure that is not already being resolved, so the player can type a name
        // by hand even while a resolution dialog is open.
        drawView.unlockInputKeyboard();
        drawView.setInputKeyboardInput("");
    }





    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_SIGN_IN){
	        signInClicked = false;
	        resolvingConnectionFailure = false;
	        if (resultCode == RESULT_OK){
	            // Reconnecting after a successful sign-in leads to onConnected, which locks the
	            // keyboard to the player's name.
	            mGoogleApiClient.connect();
	        } 
	        else{
	            BaseGameUtils.showActivityResultError(this,requestCode,resultCode, R.string.signin_failure);
	        }
		}
        
        if(requestCode == RC_LEADERBOARD){
            // The game restarts whenever the leaderboard screen returns, whatever its result code.
            drawView.restartGame();
		}
        
    }
    
    
    
    

    @Override
    public void onConnectionSuspended(int i) {
        // Reconnects at once after a suspension.
        mGoogleApiClient.connect();
    }


    
	//sign in and sign out button handlers
	@Override
    public void onSignInButtonClicked(){
        signInClicked  = true;
        // Connecting with the flag set means a failure opens the sign-in resolution instead of
        // failing quietly.
        mGoogleApiClient.connect();
    }

    
    @Override
    public void onSignOutButtonClicked(){
        signInClicked  = false;
        // signOut needs the client, so it runs before the disconnect.
        Games.signOut(mGoogleApiClient);
        if (mGoogleApiClient.isConnected())
            mGoogleApiClient.disconnect();
        
        //set the proper greeting
        drawView.setGreeting(getString(R.string.signed_out_greeting));
        drawView.unlockInputKeyboard();
        drawView.setInputKeyboardInput("");
    }
    
    
	
	@Override
	public boolean isSignedIn(){
		return (mGoogleApiClient != null && mGoogleApiClient.isConnected());
	}
    
    
    
    
    @Override
    public void updateLeaderboard(int points){
        Games.Leaderboards.submitScore(mGoogleApiClient,
                getString(R.string.leaderboard), points);
    }
    
    
    
    
    
    @Override
    public void showLeaderboard(){
        // Its return is caught in onActivityResult through RC_LEADERBOARD, which restarts the
        // game.
        startActivityForResult(
                Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient,
                        getString(R.string.leaderboard)), RC_LEADERBOARD);
    }
    

}
