/*
 * Shows a swipeable deck of profiles that is filled from a local store and refilled from
 * Firestore. When the store is empty, or when the watch-ad button is pressed, getCollectionSize
 * counts the "profiles" documents and picks a random position. getDatafire then replaces the
 * stored profiles with that document's entries, and getDataFromDB observes the store and rebuilds
 * the deck on each change. A view-profile or send-message click goes through showAd: a loaded
 * interstitial is shown first and its dismissal opens the pending profile, otherwise the profile
 * opens at once. Four panel methods switch which area is visible. Separately, device tokens are
 * fetched and saved to preferences.
 */
package com.sn.trans.hilover.fragments.explore.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.daprlabs.cardstack.SwipeDeck
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.sn.trans.hilover.R
import com.sn.trans.hilover.activity.sendmessage.SendMessageActivity
import com.sn.trans.hilover.activity.viewprofile.ViewProfileActivity
import com.sn.trans.hilover.databinding.FragmentHomeBinding
import com.sn.trans.hilover.fragments.explore.adapter.ProfileListAdapter
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.fragments.explore.viewmodel.StudentViewModel
import com.sn.trans.hilover.room.AppDatabase
import com.sn.trans.hilover.utils.AppHelper
import com.sn.trans.hilover.utils.Constant
import com.sn.trans.hilover.utils.MyPreferenceStore
import com.sn.trans.hilover.utils.Utils
import com.sn.trans.hilover.utils.toast
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Collections
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.doAsync

class HomeFragment : Fragment() {
    /**
     * Read once from the DATE_SAVED preference in onViewCreated. saveDateToPref later writes the
     * preference but does not update this field.
     */
    private var dateSaved = ""
    var addState = ""
    lateinit var binding: FragmentHomeBinding

    private lateinit var model: StudentViewModel

    var arrayListProfiles: ArrayList<ProfileListModel>? = null
    private var db: AppDatabase? = null

    var fireStore: FirebaseFirestore? = null

    private var doubleBackToExitPressedOnce = false
    private var mRewardedAd: RewardedAd? = null

    private val TAG = "--->AdMob"

    var TAG3 = "HomeInter"
    /**
     * Stays -1 until the first successful count. After that it holds the number of documents in
     * "profiles", the exclusive upper bound for generateRandomPos.
     */
    var countFirebaseCollection = -1
    /**
     * -1 means no document has been loaded yet. Every draw is 0 or more, so the first pick never
     * gets shifted away from it.
     */
    var lastChecked = -1

    /**
     * Replaced on each loadFacebookAd call; the listener below is created in the same call, before
     * loadAd needs it.
     */
    private var interstitialAd: InterstitialAd? = null
    private var interstitialAdListener: InterstitialAdListener? = null

    /**
     * Set by the super-heart dialog's button just before showSentSuperHeartScreen reads it for the
     * name and image.
     */
    var superHeartProfileModel: ProfileListModel? = null

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        db = AppDatabase(requireContext())
        Log.e("MakeCall ", "onViewCreated")
        // Scoped to this fragment, so the store queries below go through one shared instance for
        // its lifetime.
        model = ViewModelProvider(this).get(StudentViewModel::class.java)
        fireStore = FirebaseFirestore.getInstance()
        arrayListProfiles = ArrayList()
        dateSaved =
                MyPreferenceStore.getPreference(requireContext()).getString(Constant.DATE_SAVED)
        // Subscribes the device to a fixed messaging topic every time the view is created.
        FirebaseMessaging.getInstance().subscribeToTopic("hilo787642736832676")
        // load from Firestore when the local store is empty, otherwise from the local store
        if (isAdded) {
            // Runs on a background thread because the local-store query must not block the main
            // thread. An empty store sends the user to Firestore for a fresh batch, back on the main
            // thread because it shows the progress view. Otherwise the stored profiles are shown.
            doAsync {
                // A null result and an empty result are treated alike, and both trigger a
                // Firestore fetch.
                val savedData = model.checkUserIsEmptyOrNot()
                if (savedData.isNullOrEmpty()) {
                    lifecycleScope.launch(Dispatchers.Main) { getCollectionSize() }
                } else {
                    // Safe from this background thread, because getDataFromDB moves its own work
                    // onto the main thread.
                    getDataFromDB()
                }
            }
        }
        // The watch-ad panel's button shows no ad here. It only starts a fresh Firestore batch,
        // with the progress view shown first.
        binding.btnWatchVideoAd.setOnClickListener {
            getCollectionSize()
        }

        // These three calls do not depend on one another. Each one's callback checks isAdded
        // before it touches the activity.
        loadFacebookAd()
        getTokenOfGirl()
        updateFCMToken()
    }

    /**
     * Builds a new listener, destroys any earlier ad, creates a fresh one and starts loading it.
     * The dismissal callback calls this again, so every shown ad is followed by a new load.
     */
    private fun loadFacebookAd() {
        interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDisplayed(ad: Ad) {
                // Interstitial ad displayed callback
            }

            // Reloads first, so the next click can find a ready ad. Then it opens the profile that
            // showAd stored, with the target screen chosen by isClickProfile.
            override fun onInterstitialDismissed(ad: Ad) {
                // Interstitial dismissed callback
                loadFacebookAd()
                // Null only if showAd has never run, and in that case nothing opens.
                profileListModel?.let {
                    if (isClickProfile) {
                        val intent =
                                Intent(requireActivity(), ViewProfileActivity::class.java)
                        intent.putExtra("data", it)
                        startActivity(intent)
                    } else {
                        val intent = Intent(context, SendMessageActivity::class.java)
                        intent.putExtra("profile", it)
                        startActivity(intent)
                    }
                }
            }

            override fun onError(ad: Ad, adError: AdError) {
                // Ad error callback
            }

            override fun onAdLoaded(ad: Ad) {
                // Interstitial ad is loaded and ready to be displayed

            }

            override fun onAdClicked(ad: Ad) {
                // Ad clicked callback
            }

            override fun onLoggingImpression(ad: Ad) {
                // Ad impression logged callback
            }
        }
        // Releases the previous ad before its reference is overwritten.
        interstitialAd?.destroy()
        this.interstitialAd = InterstitialAd(
            requireContext(),
            "YOUR_PLACEMENT_ID"
        )
        loadAd()
    }

    /**
     * True routes to ViewProfileActivity and false to SendMessageActivity. The click handlers set
     * it before calling showAd, and both showAd and the dismissal callback read it.
     */
    var isClickProfile = false
    fun loadAd() {
        // Does nothing while interstitialAd is null. It only becomes non-null inside
        // loadFacebookAd, after the listener exists, so the !! below has a value whenever this
        // branch runs.
        interstitialAd?.let {
            val loadAdConfig: InterstitialAd.InterstitialLoadAdConfig? =
                    it.buildLoadAdConfig()
                            ?.withAdListener(interstitialAdListener!!)
                            ?.build()
            it.loadAd(loadAdConfig)
        }
    }

    /**
     * The profile waiting to be opened once the interstitial is dismissed.
     */
    private var profileListModel: ProfileListModel? = null
    /**
     * The LiveData currently observed, kept so the next getDataFromDB call can detach it.
     */
    private var profilesData: LiveData<List<ProfileListModel>>? = null
    /**
     * Stores the profile before showing the ad, because navigation then happens in
     * onInterstitialDismissed. If no ad has loaded, it navigates right away. If interstitialAd is
     * still null, the click does nothing.
     */
    private fun showAd(profile: ProfileListModel) {
        this.profileListModel = profile
        interstitialAd?.let {
            if (it.isAdLoaded) {
                it.show()
            } else {
                if (isClickProfile) {
                    val intent = Intent(requireActivity(), ViewProfileActivity::class.java)
                    intent.putExtra("data", profile)
                    startActivity(intent)
                } else {
                    val intent = Intent(context, SendMessageActivity::class.java)
                    intent.putExtra("profile", profile)
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * Releases the interstitial together with the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.destroy()
    }

    /**
     * documentName must be numeric, because toInt throws otherwise. Its only caller passes
     * generateRandomPos output.
     */
    private fun getDatafire(documentName: String) {
        // Documents in "profiles" are named by their numeric position, which is what
        // generateRandomPos returns. Recording the name before the fetch means the next pick steers
        // away from it.
        lastChecked = documentName.toInt()
        val docRef = fireStore?.collection("profiles")
        // The result may arrive after the fragment is detached, so nothing runs unless it is still
        // added.
        docRef!!.document(documentName).get().addOnCompleteListener { task ->
            if (isAttachedToActivity()) {
                if (task.isSuccessful) {
                    try {
                        val job = lifecycleScope.launch(Dispatchers.IO) {
                            // The old batch goes before the new one is inserted, on this one
                            // coroutine, so the delete can't reach the new profiles.
                            model.deleteProfiles()
                            val document = task.result
                            val data = document!!.data
                            if (data != null) {
                                // Reads keys "0" up to size-1. For a map with keys "0", "1" and
                                // "x", size is 3, so "0", "1" and "2" are read. "2" is absent and
                                // gives null, so it is skipped, and the entry under "x" is never
                                // read.
                                for (i in 0 until data.size) {
                                    val singledata = data["" + i] as HashMap<String, Any>?
                                    if (singledata != null) {
                                        // A missing time, name, city, about, gender, state or
                                        // image makes the matching cast or !! throw here. The
                                        // catch skips only that one profile and keeps the rest.
                                        try {
                                            // The Firestore timestamp is turned into a
                                            // year/month/day string, which is stored with the
                                            // profile.
                                            val timestamp = singledata["time"] as Timestamp
                                            val dateFormat =
                                                    SimpleDateFormat("yyyy/MM/dd")
                                            val date = timestamp.toDate()
                                            val dateStr = dateFormat.format(date)
                                            val name = singledata["name"] as String?
                                            val state = singledata["state"] as String?
                                            val gender = singledata["gender"] as String?
                                            val city = singledata["city"] as String?
                                            val about = singledata["aboutme"] as String?
                                            val image = singledata["image"] as String?
                                            val filterImage = image?.filterNot { it.isWhitespace() }
                                            val profileListModel = ProfileListModel(
                                                null,
                                                name!!,
                                                city!!,
                                                about!!,
                                                gender!!,
                                                state!!,
                                                filterImage!!,
                                                dateStr
                                            )

                                            // Runs one insert per parsed entry, on the same IO
                                            // coroutine as the delete above.
                                            model.insertProfile(profileListModel)
                                        } catch (ex: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                        // Waits for the delete, parsing and inserts before recording today's date,
                        // restoring the card view and reading the local store again.
                        lifecycleScope.launch(Dispatchers.Main) {
                            job.join()
                            // Records the current date under DATE_SAVED, but only after the new
                            // batch is fully stored.
                            saveDateToPref()
                            hideProgress()
                            getDataFromDB()
                        }
                    } catch (ex: Exception) {
                        showErrorMessage("Server is busy, try after some time")
                    }
                } else {
                    showErrorMessage("Server is busy, try after some time")
                }
            }
        }
    }

    /**
     * Guarded because requireActivity throws once the fragment is detached.
     */
    internal fun saveDateToPref() {
        if (isAttachedToActivity()) {
            val date = AppHelper.getCurrentDate()
            MyPreferenceStore.getPreference(requireActivity()).putString(Constant.DATE_SAVED, date)
        }
    }

    fun isAttachedToActivity(): Boolean = isAdded

    /**
     * Runs on Main because LiveData observers must be registered on the main thread. If
     * getAllProfiles returns null, nothing is observed and the deck stays as it was.
     */
    internal fun getDataFromDB() {
        lifecycleScope.launch(Dispatchers.Main) {
            val liveData = model.getAllProfiles()
            liveData?.let {
                // The view is the lifecycle owner, so the observer ends with this fragment's view.
                // The one from an earlier call goes first, so each change rebuilds the deck once.
                profilesData?.removeObservers(viewLifecycleOwner)
                profilesData = it
                it.observe(
                        viewLifecycleOwner,
                        androidx.lifecycle.Observer { profileList ->
                            if (profileList != null && !profileList.isEmpty() &&
                                    isAdded
                            ) {
                                setDataToView(profileList)
                            }
                        }
                )
            }
        }
    }

    /**
     * Called again on every store change. Each call builds a new adapter and callbacks, and
     * shuffles the given list in place, so the card order differs between deliveries.
     */
    private fun setDataToView(arrayListAllProfile: List<ProfileListModel>) {
        if (arrayListAllProfile.isNotEmpty()) {
            Collections.shuffle(arrayListAllProfile)
            //set data
            val adapter = ProfileListAdapter(requireActivity(), arrayListAllProfile)
            binding.swipeDeck.setAdapter(adapter)
            binding.swipeDeck
                    .setEventCallback(object : SwipeDeck.SwipeEventCallback {
                        override fun cardSwipedLeft(position: Int) {
                        }

                        override fun cardSwipedRight(position: Int) {
                        }

                        // When the last card leaves, only the watch-ad panel stays visible, and
                        // its button fetches the next batch.
                        override fun cardsDepleted() {
                            showWatchAd()
                        }

                        override fun cardActionDown() {}
                        override fun cardActionUp() {}
                    })

            adapter.setClickListener(object : ProfileListAdapter.onClick {
                override fun clickOnCancelButton(name: String, position: Int) {
                    // Cancel and heart only swipe the top card away. Nothing about the choice is
                    // stored in this code.
                    binding.swipeDeck.swipeTopCardLeft(1000)
                }

                override fun clickOnHeartButton(name: String, position: Int) {
                    binding.swipeDeck.swipeTopCardRight(1000)
                }

                // Opens the super-heart dialog only while attached, because it needs the activity
                // as its context.
                override fun clickOnSuperHeartButton(
                        profileListModel: ProfileListModel,
                        position: Int
                ) {
                    if (isAttachedToActivity()) {
                        showSuperHeart(requireActivity(), profileListModel)
                    }
                }

                override fun clickOnReportBlockUser(position: Int) {
                    // The dialog's yes and no buttons both only dismiss it.
                    showReportBlockUserDialog(requireActivity())
                }

                override fun clickOnViewProfile(profile: ProfileListModel, position: Int) {
                    // Set before showAd, because showAd and the dismissal callback both branch on
                    // it.
                    isClickProfile = true
                    showAd(profile)
                }

                override fun clickOnSendMessage(profile: ProfileListModel, position: Int) {
                    if (isAdded) {
                        isClickProfile = false
                        showAd(profile)
                    }
                }
            })
        }
    }

    fun showReportBlockUserDialog(activity: Activity) {
        val myAlertDialog = Dialog(activity)
        myAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so only the yes or no buttons close it.
        myAlertDialog.setCancelable(false)
        myAlertDialog.setContentView(R.layout.dialog_block_user)

        val title: TextView = myAlertDialog.findViewById(R.id.title)
        val message: TextView = myAlertDialog.findViewById(R.id.message)
        message.text = "Do you want to report/block this user ?"
        title.text = "Report/Block User"

        val yes: TextView = myAlertDialog.findViewById(R.id.yes)
        val no: TextView = myAlertDialog.findViewById(R.id.no)

        yes.setOnClickListener { myAlertDialog.dismiss() }
        no.setOnClickListener { myAlertDialog.dismiss() }

        myAlertDialog.show()
    }

    fun showSuperHeart(activity: Activity, profile: ProfileListModel) {
        val myAlertDialog = Dialog(activity, R.style.MyAlertDialogTheme)
        myAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        myAlertDialog.setCancelable(false)
        myAlertDialog.setContentView(R.layout.dialog_show_super_heart)

        val tvMessage: TextView = myAlertDialog.findViewById(R.id.tv_message)
        val tvName: TextView = myAlertDialog.findViewById(R.id.tvName)
        val tvGender: TextView = myAlertDialog.findViewById(R.id.tvGender)
        val imgUser: ImageView = myAlertDialog.findViewById(R.id.img_user)
        val imgClose: ImageView = myAlertDialog.findViewById(R.id.imgClose)
        val btnWatchVideoAd: TextView = myAlertDialog.findViewById(R.id.btnWatchVideoAd)
        val btnCloseDialog: TextView = myAlertDialog.findViewById(R.id.btnCloseDialog)

        // Built as HTML so the phrase "Super Like" renders in bold before the profile name.
        val result = "<p>Send <strong>Super Like</strong> to " + profile.name + "&nbsp;</p>"
        // API 24 and up takes the flagged fromHtml overload; older versions use the one-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvMessage.text = Html.fromHtml(result, Html.FROM_HTML_MODE_COMPACT)
        } else {
            tvMessage.text = Html.fromHtml(result)
        }

        // Appending "" turns a null gender or name into the text "null" instead of failing.
        tvGender.text = profile.gender + ""
        tvName.text = profile.name + ""
        // With a null or empty image the view keeps its layout default, because Glide is not
        // called.
        profile.images?.let {
            if (it.isNotEmpty()) {
                Glide.with(requireContext())
                    .load(profile.images)
                    .placeholder(R.drawable.bg_default)
                    .error(R.drawable.bg_default)
                    .into(imgUser)
            }
        }

        // Shows no ad. It stores the profile, switches to the sent-super-heart screen and closes
        // the dialog.
        btnWatchVideoAd.setOnClickListener {
            this.superHeartProfileModel = profile
            showSentSuperHeartScreen()
            myAlertDialog.dismiss()
        }
        imgClose.setOnClickListener { myAlertDialog.dismiss() }
        btnCloseDialog.setOnClickListener { myAlertDialog.dismiss() }

        myAlertDialog.show()
    }

    /**
     * Progress shows first, so the deck stays hidden while the count is fetched. With zero
     * documents nothing more is requested and the progress view stays up. A failed read shows the
     * error panel.
     */
    private fun getCollectionSize() {
        showProgress()
        if (isAttachedToActivity()) {
            // The coroutine only registers the listener, and the completion callback runs later on
            // its own.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val docRef = fireStore?.collection("profiles")
                docRef!!.get().addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Counts by fetching every document in the collection. The number is the
                        // exclusive bound for the random pick below.
                        countFirebaseCollection = task.result!!.size()
                        if (countFirebaseCollection > 0) {
                            val randomPos = generateRandomPos(countFirebaseCollection, lastChecked)
                            Log.d("Firebase pos ", randomPos.toString())
                            Log.d("Firebase L pos ", lastChecked.toString())
                            getDatafire(randomPos.toString())
                        }
                    } else {
                        showErrorMessage("Server is busy, try after some time")
                    }
                }
            }
        }
    }

    /**
     * showProgress, showErrorMessage, showWatchAd and hideProgress each leave exactly one of the
     * panels visible. A new panel has to be added to all four.
     */
    fun showProgress() {
        // Only the progress panel is visible; the deck, error, watch-ad and super-heart areas are
        // hidden.
        binding.llProgress.visibility = View.VISIBLE
        binding.swipeFrameLayout.visibility = View.GONE
        binding.llError.visibility = View.GONE
        binding.llWatchAd.visibility = View.GONE
        binding.rlSuperheart.visibility = View.GONE
    }

    /**
     * Shows the error panel with the given text and hides every other area.
     */
    private fun showErrorMessage(message: String) {
        binding.llProgress.visibility = View.GONE
        binding.swipeFrameLayout.visibility = View.GONE
        binding.llError.visibility = View.VISIBLE
        binding.errorMessage.text = message
        binding.llWatchAd.visibility = View.GONE
        binding.rlSuperheart.visibility = View.GONE
    }

    /**
     * Reached from cardsDepleted; the visible panel's button starts the next fetch.
     */
    private fun showWatchAd() {
        binding.llProgress.visibility = View.GONE
        binding.swipeFrameLayout.visibility = View.GONE
        binding.llError.visibility = View.GONE
        binding.llWatchAd.visibility = View.VISIBLE
        binding.rlSuperheart.visibility = View.GONE
    }

    /**
     * Restores the deck and hides every other area. It is called after a new batch has been
     * stored.
     */
    fun hideProgress() {
        binding.llProgress.visibility = View.GONE
        binding.swipeFrameLayout.visibility = View.VISIBLE
        binding.llError.visibility = View.GONE
        binding.llWatchAd.visibility = View.GONE
        binding.rlSuperheart.visibility = View.GONE
    }

    // picks a random document position, avoiding the one loaded last time
    private fun generateRandomPos(itemCount: Int, lastposition: Int): Int {
        // Draws from 0 until itemCount, so with itemCount 5 the draw is 0..4. If it matches
        // the document loaded last time, it moves one step up, or one step down when already at
        // itemCount - 1. For example, itemCount 5, lastposition 3 and a draw of 3 gives 4. A single
        // document has nowhere else to go, so it is drawn again.
        var newPos = Random.nextInt(0, itemCount)
        if (lastposition == newPos && itemCount > 1) {
            if (itemCount - 1 == newPos) newPos -= 1
            else newPos += 1
        }
        return newPos
    }

    /**
     * Sets only the super-heart panel and the deck, and leaves the other panels as they were. The
     * close listener is attached again on each call.
     */
    fun showSentSuperHeartScreen() {
        binding.rlSuperheart.visibility = View.VISIBLE
        binding.swipeFrameLayout.visibility = View.GONE

        if (isAttachedToActivity()) {
            Glide.with(requireActivity())
                .asGif()
                .load(R.raw.gif_call_dial)
                .into(binding.imgBgSuperheart)
        }
        // Nothing profile-specific is filled in unless the dialog button has set
        // superHeartProfileModel first.
        superHeartProfileModel?.let {
            binding.tvTextYouhv.text = "You have sent Super Heart to " + it.name
            if (isAttachedToActivity() && it.images != null) {
                Glide.with(requireActivity())
                    .load(it.images)
                    .placeholder(R.drawable.ic_default_female)
                    .error(R.drawable.ic_default_female)
                    .into(binding.imgGirl)
            }

            // The user's own picture comes from the USER_IMAGE preference and is passed through
            // Utils.getImageBase64 before Glide loads it.
            val imageb64_saved =
                MyPreferenceStore.getPreference(requireActivity()).getString(Constant.USER_IMAGE)
            if (isAttachedToActivity()) {
                // With no stored picture, the image view keeps what it already shows.
                if (!imageb64_saved.isNullOrEmpty()) {
                    Glide.with(requireActivity())
                        .load(Utils.getImageBase64(imageb64_saved))
                        .placeholder(R.drawable.default_pic)
                        .error(R.drawable.default_pic)
                        .into(binding.imgMobileUser)
                }
            }
        }
        binding.btnClose.setOnClickListener {
            hideSuperHeartScreen()
        }
    }

    /**
     * Swipes the top card right on close, so the super-hearted card leaves the deck the same way
     * as a heart.
     */
    private fun hideSuperHeartScreen() {
        binding.rlSuperheart.visibility = View.GONE
        binding.swipeFrameLayout.visibility = View.VISIBLE
        binding.swipeDeck.swipeTopCardRight(1000)
    }

    /**
     * Reads the "fcmData" document of "appDataForTake" and saves the last girlToken it finds under
     * GIRL_TOKEN. Each callback step checks that the fragment is still added.
     */
    private fun getTokenOfGirl() {
        var girlToken = ""
        val docRef = fireStore?.collection("appDataForTake")
        docRef!!.document("fcmData").get().addOnCompleteListener { task ->
            if (isAttachedToActivity()) {
                if (task.isSuccessful) {
                    try {
                        val job = lifecycleScope.launch(Dispatchers.IO) {
                            val document = task.result
                            val data = document!!.data
                            if (data != null) {
                                // Same "0", "1", … layout as the profiles document. Each entry
                                // with a girlToken replaces the one before, so the last one wins. If
                                // no entry carries a token, the starting value is what gets saved.
                                for (i in 0 until data.size) {
                                    val singledata = data["" + i] as HashMap<String, Any>?
                                    if (singledata != null) {
                                        try {
                                            // The time field is read and formatted but not used
                                            // further. An entry without a time throws here and is
                                            // skipped before its token is read.
                                            val timestamp = singledata["time"] as Timestamp
                                            val dateFormat =
                                                SimpleDateFormat("yyyy/MM/DD")
                                            val date = timestamp.toDate()
                                            val dateStr = dateFormat.format(date)
                                            val token = singledata["girlToken"] as String?
                                            girlToken = token!!
                                        } catch (ex: Exception) {
                                        }
                                    }
                                }
                            }
                        }
                        // Waits for the IO coroutine to finish parsing before saving the token.
                        lifecycleScope.launch(Dispatchers.Main) {
                            // join makes the IO coroutine's write to girlToken visible here before
                            // it is saved.
                            job.join()
                            saveGirlToken(girlToken)
                        }
                    } catch (ex: Exception) {
                        toast(requireContext(), "Server is busy, try after some time")
                    }
                } else {
                    // A toast, not the error panel, so a shown deck stays in place.
                    toast(requireContext(), "Server is busy, try after some time")
                }
            }
        }
    }

    /**
     * Stores the token only while attached, so a result that arrives late is dropped.
     */
    internal fun saveGirlToken(token: String) {
        if (isAttachedToActivity()) {
            MyPreferenceStore.getPreference(requireActivity()).putString(Constant.GIRL_TOKEN, token)
        }
    }

    /**
     * Stores this device's FCM token, trimmed, under APP_TOKEN. A failed request returns without
     * saving, and the earlier value stays in place.
     */
    fun updateFCMToken() {
        // Get token
        FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        return@OnCompleteListener
                    }
                    // Get new FCM registration token
                    val token = task.result
                    if (isAttachedToActivity()) {
                        MyPreferenceStore.getPreference(requireActivity())
                            .putString(Constant.APP_TOKEN, token.trim())
                    }
                })
    }
}
