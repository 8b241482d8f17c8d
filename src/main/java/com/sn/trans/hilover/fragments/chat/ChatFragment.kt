/*
 * Shows the user's chat history from the activity-scoped StudentViewModel and places an
 * interstitial ad in front of opening a conversation. onViewCreated observes getAllChat and
 * creates the ad object. Each non-empty list goes through setToView, which builds a fresh adapter
 * and starts an ad load. A row tap reaches showAd, which stores the profile and either shows a
 * loaded ad or opens SendMessageActivity at once. When a shown ad is dismissed, the listener opens
 * the stored profile and loads the next ad.
 */
package com.sn.trans.hilover.fragments.chat

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.sn.trans.hilover.activity.sendmessage.SendMessageActivity
import com.sn.trans.hilover.databinding.FragmentChatBinding
import com.sn.trans.hilover.fragments.chat.adapter.ChatHistoryListAdapter
import com.sn.trans.hilover.fragments.chat.model.ChatHistoryModel
import com.sn.trans.hilover.fragments.explore.model.ProfileListModel
import com.sn.trans.hilover.fragments.explore.viewmodel.StudentViewModel

class ChatFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment shares the same chat data as any other fragment
     * that asks the activity's provider for StudentViewModel.
     */
    private lateinit var model: StudentViewModel
    /**
     * Profile of the last tapped row. It is kept here because onInterstitialDismissed runs long
     * after showAd has returned.
     */
    private var profileListModel: ProfileListModel? = null
    private var interstitialAd: InterstitialAd? = null
    private var mInterstitialAdMsg: com.google.android.gms.ads.interstitial.InterstitialAd? = null
    lateinit var binding: FragmentChatBinding
    /**
     * Set by loadFacebookAd. loadAd dereferences it with !!, so loadAd may only run after
     * loadFacebookAd has assigned it.
     */
    private var interstitialAdListener: InterstitialAdListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        this.binding = FragmentChatBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Taken from requireActivity() rather than this fragment, so the data outlives a recreated
        // view.
        model = ViewModelProvider(requireActivity()).get(
            StudentViewModel::class.java
        )
        binding.rvChatHistory.setHasFixedSize(true)
        binding.rvChatHistory.layoutManager = LinearLayoutManager(requireContext())
        if (isAdded) {
            // A null or empty list only shows llError and leaves the previous adapter in place; a
            // non-empty list replaces the adapter entirely. The observer ends with this view.
            model.getAllChat()?.observe(viewLifecycleOwner) { chatHistoryModelList ->
                if (chatHistoryModelList != null && !chatHistoryModelList.isEmpty()) {
                    binding.llError.visibility = View.GONE
                    setToView(chatHistoryModelList)
                } else {
                    binding.llError.visibility = View.VISIBLE
                }
            }
            // Created only here. Before this line interstitialAd is null, and in that state showAd
            // does nothing on a tap.
            interstitialAd = InterstitialAd(
                requireContext(), "YOUR_FACEBOOK_PLACEMENT_ID"
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The ad is made with each view, so it goes with the view.
        interstitialAd?.destroy()
    }

    private fun setToView(chatHistoryList: List<ChatHistoryModel>) {
        if (isAdded) {
            val chatAdapter = ChatHistoryListAdapter(requireActivity(), chatHistoryList)
            // A fresh adapter per list, so the listener below must be attached again each time.
            binding.rvChatHistory.adapter = chatAdapter
            chatAdapter.setClickListener(object : ChatHistoryListAdapter.onClick {
                override fun clickOnItem(profile: ProfileListModel, position: Int) {
                    showAd(profile)
                }
            })
            // Runs on every non-empty emission, so each list update builds a new listener and asks
            // for a new ad.
            loadFacebookAd()
        }
    }

    private fun loadFacebookAd() {
        interstitialAdListener = object : InterstitialAdListener {
            override fun onInterstitialDismissed(ad: Ad?) {
                // Loads the next ad before navigating, so a later tap can show one too.
                loadFacebookAd()
                if (profileListModel != null) {
                    val intent = Intent(context, SendMessageActivity::class.java)
                    intent.putExtra("profile", profileListModel)
                    startActivity(intent)
                }
            }

            // A failed load leaves isAdLoaded false, so showAd then opens the chat directly.
            override fun onError(ad: Ad?, adError: AdError?) {
            }

            override fun onAdLoaded(ad: Ad?) {

            }

            override fun onAdClicked(ad: Ad?) {

            }

            override fun onLoggingImpression(ad: Ad?) {

            }

            override fun onInterstitialDisplayed(ad: Ad?) {
            }
        }
        loadAd()
    }

    fun loadAd() {
        if (interstitialAd != null) interstitialAd!!.loadAd(
            interstitialAd!!.buildLoadAdConfig()
                ?.withAdListener(interstitialAdListener!!)?.build()
        )
    }

    private fun showAd(profile: ProfileListModel) {
        // Stored before any check, so the dismiss callback opens this profile and not an earlier
        // one.
        profileListModel = profile
        if (interstitialAd != null) {
            // If the ad has not finished loading, the chat opens with no ad. If it has loaded,
            // navigation waits until onInterstitialDismissed.
            if (interstitialAd!!.isAdLoaded) {
                interstitialAd!!.show()
            } else {
                val intent = Intent(
                    context,
                    SendMessageActivity::class.java
                )
                intent.putExtra("profile", profile)
                startActivity(intent)
            }
        }
    }
}
