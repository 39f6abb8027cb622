package merchant;

import com.soltator.restmanager.vivinomodels.MerchantBackend;

import java.util.List;

/**
 * The merchants that sell in a country.
 */
public class MerchantsResult {
    public List<MerchantBackend> merchants;
}
