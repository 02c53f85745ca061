/*
 * Looks up a voter's slip by EPIC number through a remote service, shows the first returned record
 * in text views, and can save it as a PDF on external storage and open it. onCreateView starts a
 * lookup from a "type" argument or from the search button. getVoterSlipData runs the call
 * asynchronously behind a non-cancellable progress dialog and passes the body to setData. setData
 * fills the views, keeps the record in voterSlipDoc and wires the save button. On newer platforms
 * the save button asks for storage permission before createandDisplayPdf writes the file and
 * viewPdf opens it.
 */
package eci.com.neologicx.eci.fragment;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfWriter;

import eci.com.neologicx.eci.R;
import eci.com.neologicx.eci.models.Docs;
import eci.com.neologicx.eci.models.VoterSlipResponse;
import eci.com.neologicx.eci.mychunav.Utils;
import eci.com.neologicx.eci.network.RestClient;
import eci.com.neologicx.eci.utils.CustomProgressDialog;
import eci.com.neologicx.eci.utils.DialogUtils;
import eci.com.neologicx.eci.utils.PermissionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VoterSlipFragment extends Fragment{

    /**
     * Request code used for the storage-permission request.
     */
    public static final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;
    /**
     * Passed with the EPIC number to Utils.GetHash to derive the pass key sent with every lookup.
     */
    private String cSearchKey = "YOUR_SEARCH_KEY";
    /**
     * Sent as the search type on every request, so lookups are always by EPIC number.
     */
    private String searchType = "epic";

    /**
     * Client id sent with every request alongside the pass key.
     */
    private String cId = "YOUR_CLIENT_ID";
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_voter_slip,container,false);
        final EditText search_epic_edit_text =  (EditText)rootView.findViewById(R.id.voter_slip_epic_edit_text);
        Button search_epic_button =  (Button)rootView.findViewById(R.id.search_epic_button);

        // The AllCaps filter upper-cases typed letters, so the EPIC number and the hash derived
        // from it use the upper-case form.
        search_epic_edit_text.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        Bundle bundle = getArguments();
        // If the "type" argument is anything other than "voter" (case-insensitive), it is treated
        // as an EPIC number and looked up at once. With "voter", the empty search form is shown.
        if(bundle != null && !bundle.getString("type").equalsIgnoreCase("voter")) {
            search_epic_edit_text.setText(bundle.getString("type"));
            String passKey = Utils.GetHash(search_epic_edit_text.getText().toString().trim(), cSearchKey);
            getVoterSlipData(search_epic_edit_text.getText().toString().trim(), passKey, rootView);
        }
        search_epic_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so it closes even when the toast is
                // shown.
                eci.com.neologicx.eci.utils.Utils.hideKeyBoard(search_epic_edit_text, getActivity());
                // Only emptiness is checked; any non-blank text is trimmed, hashed and sent.
                if (TextUtils.isEmpty(search_epic_edit_text.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Valid EPIC number required.", Toast.LENGTH_SHORT).show();
                } else {
                    String passKey = Utils.GetHash(search_epic_edit_text.getText().toString().trim(), cSearchKey);
                    getVoterSlipData(search_epic_edit_text.getText().toString().trim(), passKey,rootView);
                }
            }
        });
        return rootView;
    }

    /**
     * Each call issues a new request. On failure, the retry runnable calls this method again with
     * the same EPIC number, pass key and view, so every retry shows a fresh progress dialog.
     */
    private void getVoterSlipData(final String epic_no,final String passKey,final View rootView) {
        final ProgressDialog progressDialog = CustomProgressDialog.ctor(getActivity());
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not cancellable, so the screen stays blocked until a response or a failure dismisses the
        // dialog.
        progressDialog.setCancelable(false);
        progressDialog.show();
        RestClient.GitApiInterface service = RestClient.getVoterSlipClient();
        Call<VoterSlipResponse> call = service.getVoterSlip(epic_no,searchType,cId,passKey);
        call.enqueue(new Callback<VoterSlipResponse>(){
            @Override
            public void onResponse(Call<VoterSlipResponse> call, Response<VoterSlipResponse> response) {
                System.out.println("response is"+response.body());
                // The dialog is dismissed before the body check, so a null body just ends the wait
                // without any message.
                progressDialog.dismiss();
                if(response.body() != null){
                    setData(rootView,response.body());

                }
            }

            @Override
            public void onFailure(Call<VoterSlipResponse> call, Throwable t) {
                progressDialog.dismiss();
                DialogUtils.showFailure(getActivity(), t, new Runnable() {
                    @Override
                    public void run() {
                        getVoterSlipData(epic_no, passKey, rootView);
                    }
                });
            }
        });
    }

    /**
     * Only the first document in the response is shown and saved. A response without documents
     * only shows a toast and leaves the views as they were.
     */
    private void setData(final View rootView, final VoterSlipResponse body) {
        if (body.getResponse().getDocs().length == 0) {
            Toast.makeText(getActivity(), "No data found.", Toast.LENGTH_SHORT).show();
            return;
        }
        TextView print_date = rootView.findViewById(R.id.print_date);
        TextView polling_date_text_view = rootView.findViewById(R.id.polling_date_text_view);
        TextView polling_station_text_view = rootView.findViewById(R.id.polling_station_text_view);
        TextView serial_no_text_view = rootView.findViewById(R.id.serial_no_text_view);
        TextView part_name_text_view = rootView.findViewById(R.id.part_name_text_view);
        TextView part_no_text_view = rootView.findViewById(R.id.part_no_text_view);
        TextView fater_name_text_view = rootView.findViewById(R.id.fater_name_text_view);
        TextView epic_number_text_view = rootView.findViewById(R.id.epic_number_text_view);
        TextView gender_text_view = rootView.findViewById(R.id.gender_text_view);
        TextView name_text_view = rootView.findViewById(R.id.name_text_view);
        TextView assembly_text_view = rootView.findViewById(R.id.assembly_text_view);
        TextView state_text_view = rootView.findViewById(R.id.state_text_view);
        state_text_view.setText(body.getResponse().getDocs()[0].getState());
        assembly_text_view.setText(body.getResponse().getDocs()[0].getAc_name());
        name_text_view.setText(body.getResponse().getDocs()[0].getName());
        gender_text_view.setText(body.getResponse().getDocs()[0].getGender());
        epic_number_text_view.setText(body.getResponse().getDocs()[0].getEpic_no());
        fater_name_text_view.setText(body.getResponse().getDocs()[0].getRln_name());
        part_no_text_view.setText(body.getResponse().getDocs()[0].getPart_no());
        part_name_text_view.setText(body.getResponse().getDocs()[0].getPart_name());
        serial_no_text_view.setText(body.getResponse().getDocs()[0].getSlno_inpart());
        polling_station_text_view.setText(body.getResponse().getDocs()[0].getPs_name());
        // The polling date view is always cleared rather than filled from the record.
        polling_date_text_view.setText("");
        print_date.setText(body.getResponse().getDocs()[0].getLast_update());
        // Kept for onRequestPermissionsResult, which otherwise has no way to reach the record
        // being shown.
        voterSlipDoc = body.getResponse().getDocs()[0];
        Button save_pdf_button = rootView.findViewById(R.id.save_pdf_button);
        // setOnClickListener replaces any listener from an earlier lookup, so the button saves the
        // latest record shown.
        save_pdf_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When PermissionUtil.isMNC is true, storage access is checked at run time first;
                // otherwise the PDF is written directly.
                if(PermissionUtil.isMNC()){
                    requestForPermissions(body.getResponse().getDocs()[0]);
                }else{
                    createandDisplayPdf(body.getResponse().getDocs()[0]);
                }

            }
        });
    }
    /**
     * Writes right away if WRITE_EXTERNAL_STORAGE is already granted. Otherwise the PDF is
     * produced later, from onRequestPermissionsResult.
     */
    private void requestForPermissions(Docs docs) {
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},  REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
        } else {
            createandDisplayPdf(docs);
        }
    }
    Docs voterSlipDoc;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Whatever the grant result, the PDF is built from voterSlipDoc, the record stored by
        // setData. A failed write lands in createandDisplayPdf's IOException handler, which shows
        // the error dialog.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            createandDisplayPdf(voterSlipDoc);
        } else {
            createandDisplayPdf(voterSlipDoc);
        }
    }

    /**
     * Writes one left-aligned paragraph per field to Dir/voterslip.pdf under the external storage
     * root, then opens it. Each save replaces the previous file; a failed write opens nothing.
     */
    public void createandDisplayPdf(Docs docs) {
        Document doc = new Document();
        try {
            // Must match the path viewPdf rebuilds from its "Dir" and "voterslip.pdf" arguments.
            // If only one side changes, the viewer opens a missing or stale file.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Dir";
            File dir = new File(path);
            if(!dir.exists())
                dir.mkdirs();
            File file = new File(dir, "voterslip.pdf");
            FileOutputStream fOut = new FileOutputStream(file);
            // Binds the writer to the stream before open(), so every paragraph added after open()
            // goes into this file.
            PdfWriter.getInstance(doc, fOut);
            doc.open();
            Paragraph p1 = new Paragraph("State : "+docs.getState());
            p1.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p1);
            Paragraph p2 = new Paragraph("Assembly Constituency : "+docs.getAc_name());
            p2.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p2);
            Paragraph p3 = new Paragraph("Name : "+docs.getName());
            p3.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p3);
            Paragraph p4 = new Paragraph("Gender : "+docs.getGender());
            p4.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p4);
            Paragraph p5 = new Paragraph("EPIC Number : "+docs.getEpic_no());
            p5.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p5);
            Paragraph p6 = new Paragraph("Father's/Husband's Name : "+docs.getRln_name());
            p6.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p6);
            Paragraph p7 = new Paragraph("Part Number : "+docs.getPart_no());
            p7.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p7);
            Paragraph p8 = new Paragraph("Part Name : "+docs.getPart_name());
            p8.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p8);
            Paragraph p9 = new Paragraph("Serial Number : "+docs.getSlno_inpart());
            p9.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p9);
            Paragraph p10 = new Paragraph("Polling Station : "+docs.getPs_name());
            p10.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p10);
            // Written with no value, in line with the polling date view, which setData always
            // clears.
            Paragraph p11 = new Paragraph("Polling Date : ");
            p11.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p11);
            Paragraph p12 = new Paragraph("Printed On : "+docs.getLast_update());
            p12.setAlignment(Paragraph.ALIGN_LEFT);
            doc.add(p12);
        }
        catch (DocumentException de) {
            Log.e("PDFCreator", "DocumentException:" + de);
            DialogUtils.getConfirmationDialog(getActivity(), getResources().getString(R.string.some_error));
            return;
        }
        catch (IOException e) {
            Log.e("PDFCreator", "ioException:" + e);
            DialogUtils.getConfirmationDialog(getActivity(), getResources().getString(R.string.some_error));
            return;
        }
        finally
        {
            // Closing the document finishes the PDF output. Being in finally, this also runs after
            // an exception, which shows an error and opens no viewer.
            doc.close();
        }

        // Reached only when no exception was caught, because both catch blocks return.
        viewPdf("voterslip.pdf", "Dir");
    }
    private void viewPdf(String file, String directory) {

        // Rebuilt from the same external-storage root and names that createandDisplayPdf used,
        // giving root + "/Dir/voterslip.pdf".
        File pdfFile = new File(Environment.getExternalStorageDirectory() + "/" + directory + "/" + file);
        // The viewer app receives a file-scheme Uri pointing at that path.
        Uri path = Uri.fromFile(pdfFile);

        // Setting the intent for pdf reader
        Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
        pdfIntent.setDataAndType(path, "application/pdf");
        pdfIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        try
        {
            // If no app handles application/pdf, startActivity throws ActivityNotFoundException,
            // which is turned into a toast instead of ending the app.
            startActivity(pdfIntent);
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(getActivity(), "Can't read pdf file", Toast.LENGTH_SHORT).show();
        }
    }
}
