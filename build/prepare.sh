#!/usr/bin/env bash
# generate-sources step: unpacks the AARs Maven copied to target/aars (classes into target/classes,
# test-only ones into target/test-classes), runs Debian's aapt over the app's and the AARs' resources
# (R for the app and, via --extra-packages, for every library package), and writes the files the tests
# point the JVM at: a hosts file mapping every https host named in the sources to 127.0.0.1 and a key
# store for the backend stand-in whose certificate names those hosts.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="${1:-$base/target}"
mkdir -p "$t/classes" "$t/test-classes" "$t/unpacked" "$t/generated-sources/r"
res_args=()
pkgs=(com.dorbevex.webrtc_1vn com.duobei.dbysdk)
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/unpacked/$name"
  if [ ! -f "$dir/.done" ] || [ "$aar" -nt "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    dest="$t/classes"
    case "$name" in androidx.test*) dest="$t/test-classes" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && { unzip -qqo "$jar" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]; }
    done
    touch "$dir/.done"
  fi
  case "$name" in androidx.test*) continue ;; esac
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/app-res.apk"

# hosts named in the sources -> this machine
hosts=$(grep -rhoE 'https?://[A-Za-z0-9.-]+\.[A-Za-z]{2,}' "$base/src/main/java" "$base/stubs" 2>/dev/null \
  | sed -E 's#https?://##' | sort -u || true)
printf '127.0.0.1 %s\n' localhost $hosts > "$t/hosts.new"
if ! cmp -s "$t/hosts.new" "$t/hosts" || [ ! -f "$t/stub-server.jks" ]; then
  mv "$t/hosts.new" "$t/hosts"
  san=$(printf 'dns:%s,' localhost $hosts); san=${san%,}
  rm -f "$t/stub-server.jks"
  keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
    -ext "SAN=$san,ip:127.0.0.1" -keystore "$t/stub-server.jks" -storepass changeit -keypass changeit \
    -storetype JKS >/dev/null 2>&1
else
  rm -f "$t/hosts.new"
fi
