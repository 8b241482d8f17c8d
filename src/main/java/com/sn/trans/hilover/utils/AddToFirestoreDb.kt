/*
 * Seeds the Firestore "profiles" collection from two embedded JSON arrays of profile records, and
 * can also rewrite one stored batch into another document. Each press of the addDoc button
 * advances defaultPos. For the values 10 and 11 it parses the matching JSON string with
 * convertMap, which turns every array element into a field map through prepareMap and keys it by
 * its array index. The resulting map of maps is written as a single document named after
 * defaultPos, so each batch lands in one document rather than one per profile. getDatafire reads a
 * batch document back, rebuilds each entry with newpreparemap1 and hands the result to saveToDb,
 * which closes the progress dialog that getDatafire opened.
 */
package com.sn.trans.hilover.utils

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.sn.trans.hilover.databinding.ActivityAddToFirestoreDbBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import org.json.JSONArray

/**
 * The suppression covers deprecation warnings such as the Date(String) constructor that
 * getDatafire uses to reparse a timestamp string.
 */
@Suppress("DEPRECATION")
class AddToFirestoreDb : AppCompatActivity() {

    lateinit var binding: ActivityAddToFirestoreDbBinding
    /**
     * Assigned only inside getDatafire; the upload path uses db instead, so both fields end up
     * holding the instance returned by getInstance.
     */
    var fireStore: FirebaseFirestore? = null

    /**
     * Set in onCreate; addDataToFirestore and saveToDb dereference it with !!, so calling them
     * before onCreate throws.
     */
    private var db: FirebaseFirestore? = null

    /**
     * JSON array of ten profile objects, each with the string keys name, gender, state, city,
     * aboutme and image. convertMap casts every one of these to String, so a missing key or
     * non-string value makes the upload fail. Here aboutme is empty in every entry.
     */
    val data =
        "[\n  {\n    \"name\": \"Anvi\",\n    \"gender\": \"Crossdresser\",\n    \"state\": \"West Bengal\",\n    \"city\": \"kolkata\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_01/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Bela\",\n    \"gender\": \"Trans Women\",\n    \"state\": \"Maharashtra\",\n    \"city\": \"Pune\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_02/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Charu\",\n    \"gender\": \"Shemale\",\n    \"state\": \"West Bengal\",\n    \"city\": \"kolkata\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_03/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Diya\",\n    \"gender\": \"Trans Women\",\n    \"state\": \"Delhi NCR\",\n    \"city\": \"New Delhi\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_04/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Esha\",\n    \"gender\": \"Crossdresser\",\n    \"state\": \"Maharashtra\",\n    \"city\": \"Pune\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_05/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Falguni\",\n    \"gender\": \"Trans Women\",\n    \"state\": \"Karnataka\",\n    \"city\": \"Bangalore\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_06/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Gauri\",\n    \"gender\": \"Ladyboy\",\n    \"state\": \"Delhi\",\n    \"city\": \"New Delhi\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_07/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Hema\",\n    \"gender\": \"Crossdresser\",\n    \"state\": \"Delhi\",\n    \"city\": \"New Delhi\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_08/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Ojasvi\",\n    \"gender\": \"Trans Women\",\n    \"state\": \"Delhi\",\n    \"city\": \"New Delhi\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_09/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Janvi\",\n    \"gender\": \"Ladyboy\",\n    \"state\": \"Karnataka\",\n    \"city\": \"Bangalore\",\n    \"aboutme\": \"\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_10/view?usp=sharing\"\n  }\n]"

    /**
     * Second batch with the same shape as data, this time with non-empty aboutme text; it is
     * uploaded on the second button press.
     */
    var data2 =
        "[\n  {\n    \"name\": \"Kavya\",\n    \"gender\": \"Shemale\",\n    \"state\": \"West Bengal\",\n    \"city\": \"kolkata\",\n    \"aboutme\": \"I am my own experiment. I am my own work of art.\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_11/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Lata\",\n    \"gender\": \"Crossdresser\",\n    \"state\": \"Maharashtra\",\n    \"city\": \"Pune\",\n    \"aboutme\": \"Hi how are you friends\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_12/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Mitali\",\n    \"gender\": \"Trans\",\n    \"state\": \"West Bengal\",\n    \"city\": \"kolkata\",\n    \"aboutme\": \"Send me 1 superlike, will meet u\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_13/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Nisha\",\n    \"gender\": \"Shemale\",\n    \"state\": \"Delhi NCR\",\n    \"city\": \"New Delhi\",\n    \"aboutme\": \"Right now i am in new delhi\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_14/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Oviya\",\n    \"gender\": \"Trans Women\",\n    \"state\": \"Maharashtra\",\n    \"city\": \"Pune\",\n    \"aboutme\": \"Sometimes you just have to put on lip gloss and pretend to be psyched.\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_15/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Pari\",\n    \"gender\": \"Shemale\",\n    \"state\": \"Karnataka\",\n    \"city\": \"Bangalore\",\n    \"aboutme\": \"Looking good friends\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_16/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Rati\",\n    \"gender\": \"Shemale\",\n    \"state\": \"Delhi\",\n    \"city\": \"New Delhi\",\n    \"aboutme\": \"Spreading smiles like they’re herpes.\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_17/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Sona\",\n    \"gender\": \"Shemale\",\n    \"state\": \"Delhi\",\n    \"city\": \"New Delhi\",\n    \"aboutme\": \"Mujhe new friends se milna hai\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_18/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Tara\",\n    \"gender\": \"Shemale\",\n    \"state\": \"Delhi\",\n    \"city\": \"New Delhi\",\n    \"aboutme\": \"40+ hi superlike bhejna\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_19/view?usp=sharing\"\n  },\n  {\n    \"name\": \"Uma\",\n    \"gender\": \"Trans Women\",\n    \"state\": \"Karnataka\",\n    \"city\": \"Bangalore\",\n    \"aboutme\": \"Mujhse milne ke liye mere city aao\",\n    \"image\": \"https://drive.google.com/file/d/FILE_ID_20/view?usp=sharing\"\n  }\n]"

    /**
     * Batch list indexed by press order: index 0 holds data and index 1 holds data2, as filled in
     * onCreate.
     */
    var arrayListData = ArrayList<String>()

    /**
     * Starts one below the first batch number because the click handler increments before
     * switching. It also becomes the target document id, so the first batch is stored as document
     * "10" and the second as "11".
     */
    var defaultPos = 9

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddToFirestoreDbBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = FirebaseFirestore.getInstance()

        arrayListData.clear()
        arrayListData.add(data)
        arrayListData.add(data2)

        // Press one uploads the first batch and press two the second. From the third press on,
        // defaultPos keeps growing but no branch matches, so nothing is written.
        binding.addDoc.setOnClickListener {
            defaultPos++
            when (defaultPos) {
                10 -> {
                    val addData = arrayListData[0]
                    addDataToFirestore(convertMap(addData))
                }
                11 -> {
                    val addData = arrayListData[1]
                    addDataToFirestore(convertMap(addData))
                }
            }
        }
    }

    /**
     * Returns a value in [from, to - 1] because the bound of nextInt is exclusive; for example,
     * rand(21, 28) yields 21 to 27. to must be greater than from, otherwise nextInt throws
     * IllegalArgumentException.
     */
    fun rand(from: Int, to: Int): Int {
        return Random().nextInt(to - from) + from
    }

    /**
     * Builds one outer map whose keys are the array indexes "0", "1", ... and whose values are the
     * per-profile maps from prepareMap; a ten-element array gives keys "0" through "9". Invalid
     * JSON or a missing key throws JSONException, which is not caught here, so it propagates out
     * of the click handler before anything is written.
     */
    private fun convertMap(json: String): HashMap<String, Any> {

        val profiles = JSONArray(json)
        var docName: String

        val map = HashMap<String, Any>()
        repeat(profiles.length()) {
            val profile =
                profiles.getJSONObject(it)

            // Index keys match the layout getDatafire expects when it reads entries back by "$i".
            docName = it.toString()
            val nameNow = profile.get("name") as String
            val stateNow = profile.get("state") as String
            val cityNow = profile.get("city") as String
            val genderNow = profile.get("gender") as String
            val aboutMeNow = profile.get("aboutme") as String
            val imageUrlNow = profile.get("image") as String

            map[docName] = prepareMap(
                nameNow,
                stateNow,
                cityNow,
                genderNow,
                aboutMeNow,
                imageUrlNow,
            )
        }

        return map
    }

    fun getIdFromUrl(url: String): String {
        val fileId = url.substringAfter("https://drive.google.com/file/d/").substringBefore('/')
        return "https://drive.google.com/uc?id=$fileId"
    }

    fun prepareMap(
        name: String,
        state: String,
        city: String,
        gender: String,
        aboutme: String,
        image: String,
    ): HashMap<String, Any> {
        // The stored name gets a random age appended, so a name X becomes, for example, "X, 24".
        // Every profile is stamped with the current device time, and the image is rewritten to the
        // uc link form.
        return hashMapOf(
            "name" to "$name, ${rand(21, 28)}",
            "state" to state,
            "city" to city,
            "gender" to gender,
            "aboutme" to aboutme,
            "time" to Timestamp(Date()),
            "image" to getIdFromUrl(image)
        )
    }

    /**
     * Same fields as prepareMap, but copies name and image unchanged, so no age suffix is added
     * and the image is not passed through getIdFromUrl. The time field is replaced with the
     * current time rather than kept from the source.
     */
    fun newpreparemap1(
        name: String,
        state: String,
        city: String,
        gender: String,
        aboutme: String,
        image: String,
    ): HashMap<String, Any> {
        return hashMapOf(
            "name" to name,
            "state" to state,
            "city" to city,
            "gender" to gender,
            "aboutme" to aboutme,
            "time" to Timestamp(Date()),
            "image" to image
        )
    }

    /**
     * Builds the same map as newpreparemap1, with the same keys and unchanged values.
     */
    fun newpreparemap(
        name: String,
        state: String,
        city: String,
        gender: String,
        aboutme: String,
        image: String,
    ): HashMap<String, Any> {
        return hashMapOf(
            "name" to name,
            "state" to state,
            "city" to city,
            "gender" to gender,
            "aboutme" to aboutme,
            "time" to Timestamp(Date()),
            "image" to image
        )
    }

    /**
     * Writes the whole batch map as one document whose id is the current defaultPos. set replaces
     * any existing document with that id, so uploading a batch again overwrites it rather than
     * adding to it. The toasts only report the outcome; nothing is retried on failure.
     */
    private fun addDataToFirestore(data: HashMap<String, Any>) {
        val documentReference =
            db!!.collection("profiles").document(
                defaultPos.toString()
            )

        // passing our data to document.
        documentReference.set(data).addOnSuccessListener {
            Toast.makeText(
                this,
                "Your Course has been added to Firebase Firestore",
                Toast.LENGTH_SHORT
            ).show()
        }.addOnFailureListener { e -> // if data uploading process is failure
            // displaying toast message
            Toast.makeText(
                this,
                "Fail to add course \n$e",
                Toast.LENGTH_SHORT
            ).show()
        }
    }


    /**
     * Reads a single batch document with a fixed id, copies each indexed entry into a fresh map
     * via newpreparemap1, and writes the result to document "5" through saveToDb. The progress
     * dialog opened here is closed by saveToDb on the success path and by this method on every
     * other path.
     */
    private fun getDatafire() {

        fireStore = FirebaseFirestore.getInstance()
        AppHelper.showProgressDialog(this, "Finding people for you...")

        val newgirl =
            fireStore?.collection("profiles")

        newgirl!!.document("qkHRe4ruOhAPhpOFrumu").get().addOnCompleteListener {
            if (it.isSuccessful) {

                val map = HashMap<String, Any>()
                var docName: String
                try {
                    // The entry count is the number of top-level fields in the document, and
                    // entries are then looked up as "0" to "size - 1", so the keys must be
                    // contiguous. A missing key makes the map cast below fail outside the inner
                    // try blocks, which aborts the whole loop and shows the busy toast; null
                    // document data ends the same way.
                    val size = (it.result as DocumentSnapshot).data!!.size
                    // profiles are stored in the document under the keys "0", "1", ...
                    for (i in 0 until size) {
                        val value =
                            (it.result as DocumentSnapshot).data!!["$i"] as HashMap<String, Any>

                        // The time field must be a Timestamp; any other type also ends in the
                        // outer catch.
                        val newTime = (value["time"] as Timestamp)

                        val outputDateFormat: DateFormat =
                            SimpleDateFormat("yyyy/MM/DD")

                        // The Date.toString output is parsed back with the Date(String)
                        // constructor. An entry whose string cannot be parsed is skipped by
                        // continue and is not copied.
                        val oldTime = newTime.toDate().toString()

                        try {
                            val newDate = outputDateFormat.format(Date(oldTime))
                        } catch (e: Exception) {
                            continue
                        }

                        docName = i.toString()
                        // A missing or non-string text field, or an image that is not a non-empty
                        // list, silently drops only this entry, and the remaining entries are
                        // still processed. The image is taken as the first element of the stored
                        // list.
                        try {
                            val nameNow = value["name"] as String
                            val stateNow = value["state"] as String
                            val genderNow = value["gender"] as String
                            val cityNow = value["city"] as String
                            val aboutMeNow = value["aboutme"] as String
                            try {

                                map[docName] = newpreparemap1(
                                    nameNow,
                                    stateNow,
                                    cityNow,
                                    genderNow,
                                    aboutMeNow,
                                    (value["image"] as ArrayList<*>)[0].toString(),
                                )

                            } catch (e: Exception) {
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // Runs only after the loop finishes. The return skips the busy toast below,
                    // and saveToDb takes over hiding the dialog. Entries skipped above leave gaps
                    // in the index keys of the new document.
                    saveToDb(map, "5")
                    return@addOnCompleteListener
                } catch (e: Exception) {
                }

                // Reached only when the outer try failed, for example on null document data or a
                // bad cast before the inner try blocks.
                AppHelper.hideProgressDialog()

                Toast.makeText(
                    this,
                    "Server is busy, try after some time",
                    Toast.LENGTH_LONG
                ).show()

            } else {
                // A failed read closes the dialog without showing any message.
                AppHelper.hideProgressDialog()
                return@addOnCompleteListener
            }
        }
    }

    /**
     * Plain value holder with the same six text fields as a profile entry.
     */
    data class newgirl(
        val name: String,
        val state: String,
        val city: String,
        val gender: String,
        val aboutme: String,
        val image: String,
    )

    /**
     * Replaces document documentName in profiles with the given map. Both listeners close the
     * progress dialog, which is where the dialog from a successful getDatafire read is closed.
     */
    private fun saveToDb(profiles: HashMap<*, *>, documentName: String) {

        db!!.collection("profiles").document(documentName).set(profiles)

            .addOnSuccessListener {
                Toast.makeText(
                    this@AddToFirestoreDb,
                    "Your Course has been added to Firebase Firestore",
                    Toast.LENGTH_SHORT
                ).show()
                AppHelper.hideProgressDialog()
            }.addOnFailureListener { e -> // if data uploading process is failure
                // displaying toast message
                Toast.makeText(
                    this@AddToFirestoreDb,
                    "Fail to add course \n$e",
                    Toast.LENGTH_SHORT
                ).show()

                AppHelper.hideProgressDialog()
            }

    }

}
