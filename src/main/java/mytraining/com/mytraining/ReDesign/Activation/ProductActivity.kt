/*
 * Shows a list of products fetched from the server in a vertical RecyclerView. onCreate binds the
 * views, builds the Retrofit service, styles the toolbar title with a bundled font and then calls
 * getdetail. getdetail relies on apiInterface and prodList already being set. The request callback
 * either installs a new ProductAdapter built from the reply's data or shows a short toast, and in
 * every outcome it dismisses the progress dialog opened before the call.
 */
package mytraining.com.mytraining.ReDesign.Activation

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import mytraining.com.mytraining.Network.APIClient
import mytraining.com.mytraining.Network.ApiInterface
import mytraining.com.mytraining.Pojo.GetProductPojo
import mytraining.com.mytraining.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProductActivity : AppCompatActivity() {
    var toolbar_title: TextView? = null
    var prodList: RecyclerView? = null
    var productDetails: ArrayList<GetProductPojo.DataEntity> = ArrayList()
    var typeface1: Typeface? = null

    var apiInterface: ApiInterface? = null

    /**
     * Replaced by a new adapter each time a successful reply arrives, rather than updated in
     * place.
     */
    var prodAdapter: ProductAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product)

        prodList = findViewById(R.id.prod_list)
        toolbar_title = findViewById(R.id.toolbar_title)
        apiInterface = APIClient.getClient().create(ApiInterface::class.java)

        // Vertical and not reversed, so items run top to bottom in the order the server returned
        // them.
        val nLManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        prodList!!.setLayoutManager(nLManager)
        // Stops the list from passing nested scroll events to its parent.
        prodList!!.setNestedScrollingEnabled(false)

        // The font file must exist in the app's assets or createFromAsset throws.
        typeface1 = Typeface.createFromAsset(this.getAssets(), "Andes-Rounded.otf")
        toolbar_title!!.setTypeface(typeface1)
        toolbar_title!!.setText("M-Class Room")

        // Must come after apiInterface and prodList are assigned above, because getdetail
        // dereferences both with !!.
        getdetail()
    }

    /**
     * Shows a blocking progress dialog while the product request runs; the dialog is dismissed
     * when the request finishes, and an error is shown unless the reply's Message matches "Success".
     */
    private fun getdetail(){
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        val dialogView = LayoutInflater.from(this@ProductActivity).inflate(R.layout.progress_dailog, viewGroup, false)
        val builder = AlertDialog.Builder(this@ProductActivity)
        builder.setView(dialogView)
        val alertDialog = builder.create()
        // Taps outside the dialog no longer close it, though it stays cancelable by the back
        // button because setCancelable is not changed.
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
        // Called after show(), once the window exists, so only the inflated progress layout is
        // visible without the default dialog frame.
        alertDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)

        val call = apiInterface!!.getproduct("YOUR_API_KEY")
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they can touch views and dialogs directly.
        call.enqueue(object : Callback<GetProductPojo> {
            override fun onResponse(call: Call<GetProductPojo>, response: Response<GetProductPojo>) {
                val resource = response.body()

                val resource1 = response.body()
                // Retrofit gives a null body for non-2xx replies or an empty payload, so this case
                // gets the same toast as a failed call.
                if (resource1 == null) {
                    alertDialog.dismiss()
                    Toast.makeText(this@ProductActivity, "Could not load products", Toast.LENGTH_SHORT).show()
                    return
                }
                val msg = resource1.Message
                // The comparison ignores case, so "SUCCESS" or "success" also counts as a good
                // reply.
                if (msg.equals("Success", ignoreCase = true)) {
                    productDetails.clear()
                    alertDialog.dismiss()
                    val product = resource1.data
                    prodAdapter  = ProductAdapter(this@ProductActivity, product as ArrayList<GetProductPojo.DataEntity>)
                    prodList!!.setAdapter(prodAdapter)
                    prodAdapter!!.notifyDataSetChanged()
                } else {
                    alertDialog.dismiss()
                    Toast.makeText(this@ProductActivity, "Could not load products", Toast.LENGTH_SHORT).show()
                }
            }

            // Reached on network errors or when the reply cannot be converted to GetProductPojo.
            override fun onFailure(call: Call<GetProductPojo>, throwable: Throwable) {
                alertDialog.dismiss()
                Toast.makeText(this@ProductActivity, "Could not load products", Toast.LENGTH_SHORT).show()
            }
        })
    }

}
