/*
 * Shows the user's profile from stored preferences and routes the menu rows to rating, sharing,
 * logout and other screens. Profile text and picture are read again in onResume, so changes saved
 * elsewhere appear when the screen comes back. A new picture comes from the camera or the gallery:
 * selectImage opens a chooser, the launch helpers check permission and start the picker,
 * onActivityResult turns the result into a bitmap and a string via Utils.getStringImage, and
 * uploadImage saves that string under USER_IMAGE, the same key showImage draws from. The binding
 * is set in onCreateView, and every later callback relies on it.
 */
package com.sn.trans.hilover.fragments.profile

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.sn.trans.hilover.R
import com.sn.trans.hilover.activity.SplashActivity
import com.sn.trans.hilover.activity.editprofile.EditProfileActivity
import com.sn.trans.hilover.activity.howtouseapp.HowToUseAppActivity
import com.sn.trans.hilover.activity.viewpolicy.ViewUGCPolicyActivity
import com.sn.trans.hilover.activity.webview.WebviewActivity
import com.sn.trans.hilover.databinding.FragmentProfileBinding
import com.sn.trans.hilover.utils.AppHelper
import com.sn.trans.hilover.utils.Constant
import com.sn.trans.hilover.utils.MarshMallowPermissionUtils
import com.sn.trans.hilover.utils.MyPreferenceStore
import com.sn.trans.hilover.utils.Utils
import java.io.FileNotFoundException

class ProfileFragment : Fragment() {

    lateinit var binding : FragmentProfileBinding
    /**
     * Last bitmap taken from the camera or gallery; it stays null until a pick succeeds.
     */
    var selectedThumbBitmap: Bitmap? = null
    /**
     * String form of the chosen picture, produced by Utils.getStringImage; it stays empty until a
     * pick succeeds.
     */
    var mProfileImage = ""
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileBinding.inflate(inflater,container,false)
        return binding.root
    }


    override fun onResume() {
        super.onResume()

        binding.statename.text = MyPreferenceStore.getPreference(requireContext()).getString(Constant.USER_STATE)
        val userName = MyPreferenceStore.getPreference(requireContext()).getString(Constant.USERNAME)
        // The age is appended after a comma and a space, so a stored age of 24 shows as the name
        // followed by ", 24".
        binding.tvUsername.text = "$userName" + ", " + "${MyPreferenceStore.getPreference(requireContext()).getString(Constant.USER_AGE)}"
        val imageProfile = MyPreferenceStore.getPreference(requireContext()).getString(Constant.USER_IMAGE)
        showImage(imageProfile)
    }

    fun showImage(strBase64: String) {
        // An empty stored string skips loading, and the view keeps whatever picture it already
        // shows.
        if (strBase64.length != 0) {
            Glide.with(requireContext()).load(Utils.getImageBase64(strBase64))
                .into(binding.imgMyProfile)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.llLike.setOnClickListener {
            AppHelper.rateApp(requireContext())
        }
        binding.llShare.setOnClickListener {
            AppHelper.shareApp(requireActivity())
        }
        binding.llLogout.setOnClickListener {
            logoutDialog()
        }
        binding.btnUpdatePic.setOnClickListener {
            selectImage()
        }
        binding.llEditProfile.setOnClickListener {
            startActivity(Intent(requireContext(), EditProfileActivity::class.java))
        }
        binding.llHowToUseApp.setOnClickListener {
            startActivity(Intent(requireContext(), HowToUseAppActivity::class.java))
        }
        binding.llTermsConditions.setOnClickListener {
            startActivity(Intent(requireContext(),WebviewActivity::class.java))
        }
        binding.llUGCPolicy.setOnClickListener {
            startActivity(Intent(requireContext(), ViewUGCPolicyActivity::class.java))
        }
    }

    private fun logoutDialog() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Logout")
        builder.setMessage("Are you sure to Logout ?")
        builder.setPositiveButton("Yes") { di, _ ->
            di.dismiss()
            // Sets IS_FIRST_TIME to false, then restarts at SplashActivity in a new task;
            // CLEAR_TASK finishes the current activities, so Back cannot return to this profile.
            MyPreferenceStore.getPreference(requireContext()).putBoolean(Constant.IS_FIRST_TIME,false)
            val intent = Intent(requireContext(), SplashActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)

        }
        builder.setNegativeButton("No") { di, _ ->
            di.dismiss()
        }
        builder.create().show()
    }


    fun selectImage() {

        val dialogBuilder = AlertDialog.Builder(requireContext())

        // Inflated without a parent because the dialog supplies the container once setView is
        // called.
        val promptView: View = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_select_image, null)


        dialogBuilder.setView(promptView)

        val dialog = dialogBuilder.show()

        val btnCamera = promptView.findViewById<TextView>(R.id.cameraButton)

        val btnGallery = promptView.findViewById<TextView>(R.id.galleryButton)

        // Each button starts its image source first and then dismisses the chooser; the result
        // comes back later through onActivityResult.
        btnCamera.setOnClickListener {
            takeImageFromCamera("shop")
            dialog.dismiss()
        }
        btnGallery.setOnClickListener {
            pickImageFromGallery("shop")
            dialog.dismiss()
        }
    }

    private fun takeImageFromCamera(flag: String) {
        // Without camera permission this only requests it and launches nothing, so the user has to
        // tap again after granting.
        if (MarshMallowPermissionUtils.checkPermissionForCamera(requireActivity())) {
            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            cameraIntent.putExtra("flag_image", flag)
            startActivityForResult(cameraIntent, MarshMallowPermissionUtils.CAMERA_REQUEST_CODE)
        } else {
            MarshMallowPermissionUtils.requestPermissionForCamera(requireActivity())
        }
    }

    private fun pickImageFromGallery(flag: String) {
        if (MarshMallowPermissionUtils.checkPermissionToReadExternalStorage(requireActivity())) {
            val i = Intent(Intent.ACTION_GET_CONTENT)
            i.putExtra("flag_image", flag)
            i.type = "image/*"
            startActivityForResult(i, MarshMallowPermissionUtils.GALLERY_REQUEST_CODE)
        } else {
            MarshMallowPermissionUtils.requestPermissionToReadExternalStorage(requireActivity())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks change nothing; only RESULT_OK combined with one of the two request
        // codes updates the picture.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == MarshMallowPermissionUtils.CAMERA_REQUEST_CODE) {
                if (data == null) {
                    Toast.makeText(requireActivity(), "unable_to_fetch_data", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                val extras = data.extras
                // No output Uri is set on the capture intent, so the camera returns only a small
                // thumbnail bitmap in the "data" extra.
                var imageBitmap:Bitmap? = extras!!["data"] as Bitmap?
                selectedThumbBitmap = imageBitmap!!
                // The bitmap is shown at once, while the string form is what gets saved and
                // reloaded by showImage on later resumes.
                mProfileImage = Utils.getStringImage(imageBitmap)
                binding.imgMyProfile.setImageBitmap(imageBitmap)
                uploadImage(imageBitmap)
            } else if (requestCode == MarshMallowPermissionUtils.GALLERY_REQUEST_CODE) {
                if (data == null) {
                    Toast.makeText(requireContext(), "unable_to_fetch_data", Toast.LENGTH_SHORT)
                        .show()
                    return
                }
                try {
                    val resolver = requireActivity().contentResolver
                    val inputStream = resolver.openInputStream(data.data!!)

                    var imageBitmap:Bitmap? = null
                    // First decode with inJustDecodeBounds=true to check dimensions
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    inputStream.use { BitmapFactory.decodeStream(it, null, options) }

                    // BitmapFactory sets outWidth and outHeight to -1 when the stream cannot be
                    // decoded as an image, so the pick is rejected before a full decode.
                    if (options.outWidth == -1 || options.outHeight == -1) {

                        Toast.makeText(requireActivity(), "unable_to_fetch_data", Toast.LENGTH_SHORT).show()
                        return
                    }

                    // len is the pixel size of 100 dp on this screen. The longer side divided by
                    // len becomes the sample size: a 1600 by 1200 image with len 300 gives 1600 /
                    // 300 = 5, which the decoder rounds down to the power of two 4, giving a 400
                    // by 300 bitmap. An image within len on both sides keeps a sample size of 1
                    // and decodes at full size.
                    val len = Utils.dpToPx(requireActivity(), 100)
                    if (options.outWidth > len || options.outHeight > len) {
                        options.inSampleSize =
                            if (options.outHeight > options.outWidth) options.outHeight / len else options.outWidth / len
                    }

                    // The first stream was consumed and closed by the bounds pass, so the full decode
                    // opens a new one, closed after it too.
                    options.inJustDecodeBounds = false
                    imageBitmap =  resolver.openInputStream(data.data!!).use { BitmapFactory.decodeStream(it, null, options) }
                    selectedThumbBitmap = imageBitmap
                    mProfileImage = Utils.getStringImage(imageBitmap!!)
                    binding.imgMyProfile.setImageBitmap(imageBitmap)
                    uploadImage(imageBitmap)
                } catch (e: FileNotFoundException) {
                    Toast.makeText(requireActivity(), "unable_to_fetch_data", Toast.LENGTH_SHORT)
                        .show()
                    e.printStackTrace()
                }


            }
        }


    }

    /**
     * Writes mProfileImage to preferences under USER_IMAGE only when a bitmap was given and the
     * string is non-empty; in every other case nothing is stored, and the next onResume shows the
     * picture saved before.
     */
    private fun uploadImage(selectedThumbBitmap: Bitmap?) {

        if (selectedThumbBitmap != null) {
            if (mProfileImage != "") {
                MyPreferenceStore.getPreference(requireContext()).putString(Constant.USER_IMAGE, mProfileImage)
            } else {
                mProfileImage = ""
            }
        }
    }

}
