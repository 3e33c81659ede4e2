/*
 * Displays a PDF file from a local path with a scroll handle and tracks the current page. The host
 * sets pdfPath before the fragment's view is created. onViewCreated binds the views, then initView
 * loads the document and eventHandler wires the two back controls to the activity's back handling.
 * onDestroyView releases the bound views.
 */
package com.jallara.frou.expert.ui.courses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.jallara.frou.expert.R;

import java.io.File;

public class FragPDFReader extends Fragment {

    /**
     * Must be non-null by onViewCreated, since new File(null) throws NullPointerException.
     */
    public String pdfPath;

    @Bind(R.id.iv_frag_title_back)
    ImageView ivFragTitleBack;
    @Bind(R.id.txt_frag_back)
    TextView txtFragBack;
    @Bind(R.id.txt_frag_title)
    TextView txtFragTitle;
    @Bind(R.id.iv_frag_confirm)
    ImageView ivFragConfirm;
    @Bind(R.id.txt_frag_confirm)
    TextView txtFragConfirm;
    @Bind(R.id.pdf_reader)
    PDFView pdfReader;

    /**
     * Updated from the viewer's page-change callback, so it holds the last page the viewer
     * reported.
     */
    private int pageNumber = 0;

    private static final String TAG = FragPDFReader.class.getSimpleName();

    public FragPDFReader() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_frag_pdfreader, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because initView and eventHandler both use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        eventHandler();
    }

    private void eventHandler() {
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's back handling, so the fragment is popped if it was
                // added to the back stack.
                getActivity().onBackPressed();
            }
        };

        ivFragTitleBack.setOnClickListener(backListener);
        txtFragBack.setOnClickListener(backListener);

    }



    private void initView() {

        txtFragTitle.setText("课件");

        File file = new File(pdfPath);

        // Starts loading at page 0 with annotations drawn and a draggable scroll handle; the
        // builder chain ends with load().
        pdfReader.fromFile(file)
                .defaultPage(0)
                .onPageChange(new OnPageChangeListener() {
                    @Override
                    public void onPageChanged(int page, int pageCount) {
                        pageNumber = page;
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                    }
                })
                .enableAnnotationRendering(true)
                .scrollHandle(new DefaultScrollHandle(getContext()))
                .load();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
