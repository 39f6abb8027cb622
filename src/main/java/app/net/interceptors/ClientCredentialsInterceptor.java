package app.net.interceptors;

import hx.a0_2;
import hx.f0_2;
import hx.u_2;
import hx.v_2;
import locale.LocaleProvider;

import java.io.IOException;

public final class ClientCredentialsInterceptor implements v_2 {

    @Override
    public final f0_2 b(mx.f_2 chain) throws IOException {
        a0_2 request = chain.e;

        u_2.a_2 httpUrl = request.a.g();

        a0_2.a_2 ab = new a0_2.a_2(request);

        httpUrl.d("client_id", "YOUR_CLIENT_ID");
        httpUrl.d("client_secret", "YOUR_CLIENT_SECRET");

        ab.a("Accept-Language", LocaleProvider.getInstance().getLocale().getLanguage());

        // The credentials take effect only once the rebuilt URL is set on the builder.
        ab.a = httpUrl.e();

        request = ab.b();

        return chain.c(request);
    }
}
