package com.quanenix.mobile.apps.client.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quanenix.mobile.apps.client.R;
import vendor.mobile.sdk.main.core.impl.widget.DocumentSelectionButton;

/** Binding of the PoA document type screen: its title and one button (with its separator) a document type. */
public final class PoaDocumentSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DocumentSelectionButton poaAddressCard;

  public final View poaAddressCardSeparator;

  public final DocumentSelectionButton poaBank;

  public final View poaBankSeparator;

  public final DocumentSelectionButton poaBenefitsLetter;

  public final View poaBenefitsLetterSeparator;

  public final DocumentSelectionButton poaCouncilTaxLetter;

  public final View poaCouncilTaxLetterSeparator;

  public final TextView poaDocumentTitle;

  public final DocumentSelectionButton poaUtilityBill;

  public final View poaUtilityBillSeparator;

  private PoaDocumentSelectionBinding(LinearLayout rootView, DocumentSelectionButton poaAddressCard, View poaAddressCardSeparator, DocumentSelectionButton poaBank, View poaBankSeparator, DocumentSelectionButton poaBenefitsLetter, View poaBenefitsLetterSeparator, DocumentSelectionButton poaCouncilTaxLetter, View poaCouncilTaxLetterSeparator, TextView poaDocumentTitle, DocumentSelectionButton poaUtilityBill, View poaUtilityBillSeparator) {
    this.rootView = rootView;
    this.poaAddressCard = poaAddressCard;
    this.poaAddressCardSeparator = poaAddressCardSeparator;
    this.poaBank = poaBank;
    this.poaBankSeparator = poaBankSeparator;
    this.poaBenefitsLetter = poaBenefitsLetter;
    this.poaBenefitsLetterSeparator = poaBenefitsLetterSeparator;
    this.poaCouncilTaxLetter = poaCouncilTaxLetter;
    this.poaCouncilTaxLetterSeparator = poaCouncilTaxLetterSeparator;
    this.poaDocumentTitle = poaDocumentTitle;
    this.poaUtilityBill = poaUtilityBill;
    this.poaUtilityBillSeparator = poaUtilityBillSeparator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PoaDocumentSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.onfido_fragment_poa_document_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PoaDocumentSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.poaAddressCard;
      DocumentSelectionButton poaAddressCard = ViewBindings.findChildViewById(rootView, id);
      if (poaAddressCard == null) {
        break missingId;
      }

      id = R.id.poaAddressCardSeparator;
      View poaAddressCardSeparator = ViewBindings.findChildViewById(rootView, id);
      if (poaAddressCardSeparator == null) {
        break missingId;
      }

      id = R.id.poaBank;
      DocumentSelectionButton poaBank = ViewBindings.findChildViewById(rootView, id);
      if (poaBank == null) {
        break missingId;
      }

      id = R.id.poaBankSeparator;
      View poaBankSeparator = ViewBindings.findChildViewById(rootView, id);
      if (poaBankSeparator == null) {
        break missingId;
      }

      id = R.id.poaBenefitsLetter;
      DocumentSelectionButton poaBenefitsLetter = ViewBindings.findChildViewById(rootView, id);
      if (poaBenefitsLetter == null) {
        break missingId;
      }

      id = R.id.poaBenefitsLetterSeparator;
      View poaBenefitsLetterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (poaBenefitsLetterSeparator == null) {
        break missingId;
      }

      id = R.id.poaCouncilTaxLetter;
      DocumentSelectionButton poaCouncilTaxLetter = ViewBindings.findChildViewById(rootView, id);
      if (poaCouncilTaxLetter == null) {
        break missingId;
      }

      id = R.id.poaCouncilTaxLetterSeparator;
      View poaCouncilTaxLetterSeparator = ViewBindings.findChildViewById(rootView, id);
      if (poaCouncilTaxLetterSeparator == null) {
        break missingId;
      }

      id = R.id.poaDocumentTitle;
      TextView poaDocumentTitle = ViewBindings.findChildViewById(rootView, id);
      if (poaDocumentTitle == null) {
        break missingId;
      }

      id = R.id.poaUtilityBill;
      DocumentSelectionButton poaUtilityBill = ViewBindings.findChildViewById(rootView, id);
      if (poaUtilityBill == null) {
        break missingId;
      }

      id = R.id.poaUtilityBillSeparator;
      View poaUtilityBillSeparator = ViewBindings.findChildViewById(rootView, id);
      if (poaUtilityBillSeparator == null) {
        break missingId;
      }

      return new PoaDocumentSelectionBinding((LinearLayout) rootView, poaAddressCard, poaAddressCardSeparator, poaBank, poaBankSeparator, poaBenefitsLetter, poaBenefitsLetterSeparator, poaCouncilTaxLetter, poaCouncilTaxLetterSeparator, poaDocumentTitle, poaUtilityBill, poaUtilityBillSeparator);
    }
    throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
  }
}
